/*
 * Builds the single OkHttpClient shared by every Retrofit service, with 15-second timeouts,
 * retries and redirects followed, including between HTTP and HTTPS. Requests pass
 * CacheControlInterceptor first, then the disk cache, and reach the user-agent and header
 * interceptors only on a network call.
 */
package app.di

import app.config2.ContentMeta
import app.core.MiniMoonApp
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import java.io.File
import java.util.concurrent.TimeUnit

object HttpClientProvider : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        // Resolved from the container but not attached to the client.
        val loggingInterceptor = scope.get<Interceptor>(StringQualifier("loggingInterceptor"))
        val contentMeta = scope.get<ContentMeta>()
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(true)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        val userAgentInterceptor = UserAgentInterceptor(contentMeta)
        builder.addNetworkInterceptor(userAgentInterceptor)

        // MiniMoonApp.instance must be set before the client is first resolved, or !! throws
        // NullPointerException.
        val cacheDir = File(MiniMoonApp.instance!!.cacheDir, "BuildingsApiCache")
        // 10L * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts entries past that size.
        builder.cache(Cache(cacheDir, 10L * 1024 * 1024))

        builder.addNetworkInterceptor(HeaderInterceptor())

        // Runs before the cache. The two network interceptors above run only on real network
        // calls, User-Agent first.
        builder.addInterceptor(CacheControlInterceptor())

        return builder.build()
    }
}
