/*
 * Declares the Koin modules for HTTP access. loggingModule supplies the shared OkHttpClient and
 * Retrofit builders, and apiModule turns them into three qualified ApiService singletons plus one
 * ApiServiceProvider; apiModule needs loggingModule loaded too.
 */
package app.di

import app.remote.ApiService
import app.remote.ApiServiceProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit

object ApiModule {
val loggingModule: Module = module {
    single<Interceptor>(StringQualifier("loggingInterceptor"), definition = LoggingInterceptorProvider)
    single<OkHttpClient>(definition = HttpClientProvider)
    // A factory, not a single, so each createService call sets its base URL on a fresh builder and
    // never changes another service's.
    factory<Retrofit.Builder>(definition = RetrofitBuilderProvider)
}
val apiModule: Module = module {
    single<ApiService>(StringQualifier("api_main"), definition = MainApiProvider)
    single<ApiService>(StringQualifier("api_reserve"), definition = ReserveApiProvider)
    single<ApiService>(StringQualifier("data_reserve"), definition = DataReserveApiProvider)
    single<ApiServiceProvider>(definition = ApiEndpointsProvider)
}
}
object ApiServiceFactory {
    /**
     * Retrofit rejects a base URL without a trailing slash, so a content.api.url value must end in
     * "/" like the built-in URLs.
     */
    fun createService(builder: Retrofit.Builder, baseUrl: String): ApiService {
        // All services share the builder's single OkHttpClient, and therefore its cache and
        // timeouts.
        // -Dcontent.api.url, when set, points all three services at that content server.
        return builder.baseUrl(System.getProperty("content.api.url") ?: baseUrl).build().create(ApiService::class.java)
    }
}
