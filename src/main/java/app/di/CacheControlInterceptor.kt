/*
 * Rewrites every outgoing request so its Cache-Control reads "max-age=3600" (60 minutes), which
 * lets OkHttp's disk cache answer with a stored response up to an hour old.
 */
package app.di

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class CacheControlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val cacheControl: CacheControl = CacheControl.Builder()
            .maxAge(60, TimeUnit.MINUTES)
            .build()

        val request: Request = chain.request()
        val builder = request.newBuilder()

        builder.removeHeader("Pragma")
        builder.removeHeader("Cache-Control")

        val value = cacheControl.toString()
        if (value.isEmpty()) {
            builder.removeHeader("Cache-Control")
        } else {
            builder.header("Cache-Control", value)
        }
        return chain.proceed(builder.build())
    }
}
