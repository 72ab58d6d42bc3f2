/*
 * Builds the ApiService registered as api_reserve from a fresh Retrofit builder and
 * RESERVE_API_URL, unless content.api.url overrides it.
 */
package app.di

import app.remote.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ReserveApiProvider : (Scope, ParametersHolder) -> ApiService {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiService {
        return ApiServiceFactory.createService(scope.get<Retrofit.Builder>(), ReserveApiProvider.RESERVE_API_URL)
    }

    const val RESERVE_API_URL: String = "https://bravo.buildings-api.example/"
}
