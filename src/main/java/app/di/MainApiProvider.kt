/*
 * Builds the ApiService registered as api_main from a fresh Retrofit builder and MAIN_API_URL,
 * unless the content.api.url system property overrides it.
 */
package app.di

import app.remote.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object MainApiProvider : (Scope, ParametersHolder) -> ApiService {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiService {
        return ApiServiceFactory.createService(
            scope.get<Retrofit.Builder>(),
            MainApiProvider.MAIN_API_URL
        )
    }

    const val MAIN_API_URL: String = "https://srv2.buildings-api.example/"
}
