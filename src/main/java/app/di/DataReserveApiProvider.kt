/*
 * Builds the ApiService registered as data_reserve from a fresh Retrofit builder and DATA_API_URL,
 * unless the content.api.url system property overrides it.
 */
package app.di

import app.remote.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DataReserveApiProvider : (Scope, ParametersHolder) -> ApiService {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiService {
        return ApiServiceFactory.createService(
            scope.get<Retrofit.Builder>(),
            DataReserveApiProvider.DATA_API_URL
        )
    }

    const val DATA_API_URL: String = "https://www.buildings-api.example/"
}
