package app.di

import app.config2.ContentMeta
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's User-Agent (from [ContentMeta.userAgent]) with each API call.
 */
class UserAgentInterceptor(private val contentMeta: ContentMeta) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", contentMeta.userAgent).build())
}
