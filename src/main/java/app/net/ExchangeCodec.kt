/*
 * Declares the operations for carrying one request and its response over the connection f_2. These
 * cover writing the request headers and body, flushing and finishing the request, reading the
 * response headers and body, and cancelling. Most of these operations may throw IOException.
 */
package app.net

import ef.a0_2
import ef.c0_2
import qe.e0_2
import qe.z_2
import ue.f_2
import java.io.IOException

interface ExchangeCodec {

    val connection: f_2

    @Throws(IOException::class)
    fun createRequestBody(request: z_2, contentLength: Long): a0_2

    fun cancel()

    @Throws(IOException::class)
    fun reportedContentLength(response: e0_2): Long

    @Throws(IOException::class)
    fun openResponseBody(response: e0_2): c0_2

    @Throws(IOException::class)
    fun finishRequest()

    @Throws(IOException::class)
    fun flushRequest()

    @Throws(IOException::class)
    fun writeRequestHeaders(request: z_2)

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): e0_2.a_2?

}
