/*
 * Bundles the three ApiService singletons into one ApiServiceProviderImpl, passed in main,
 * reserve, data-reserve order. Each qualifier string must match one declared in
 * ApiModule.apiModule, or resolution fails at runtime.
 */
package app.di

import app.remote.ApiService
import app.remote.ApiServiceProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object ApiEndpointsProvider : (Scope, ParametersHolder) -> ApiServiceProviderImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiServiceProviderImpl {
        return ApiServiceProviderImpl(
            scope.get<ApiService>(StringQualifier("api_main")),
            scope.get<ApiService>(StringQualifier("api_reserve")),
            scope.get<ApiService>(StringQualifier("data_reserve"))
        )
    }
}
