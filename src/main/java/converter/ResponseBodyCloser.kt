/*
 * Discards a response body by closing it and always returns null.
 */
package converter

import qe.ResponseBody

@Suppress("SpellCheckingInspection")
class ResponseBodyCloser : Converter<ResponseBody?, Void?> {

	override fun convert(responseBody: ResponseBody?): Void? {
		responseBody?.close()
		return null
	}
}
