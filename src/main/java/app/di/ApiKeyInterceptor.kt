package app.di

import app.config2.ContentMeta
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the user agent that remote config gives (ContentMeta.userAgent) with every API request.
 */
class ApiKeyInterceptor(private val contentMeta: ContentMeta) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", contentMeta.userAgent).build())
}
