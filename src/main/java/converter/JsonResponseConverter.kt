/*
 * Reads a response body as text and decodes it into the type described by kType through one shared
 * Json instance, closing the body afterwards; a null body or null text yields null.
 */
package converter

import ba.createJson
import ba.serializerOf
import cb.Json
import ma.KType
import qe.ResponseBody

class JsonResponseConverter<E: Any>(private val kType: KType): Converter<ResponseBody?, E> {

	companion object {
		private val json = createJson {
			a = true
			c = true
			b = false
			e = true
		}
	}

	@Suppress("SpellCheckingInspection")
	override fun convert(responseBody: ResponseBody?): E? {
		return responseBody?.use {
			val string = it.string() ?: return null
			return json.a(Json.d.b.serializerOf(kType), string) as E?
		}

	}
}
