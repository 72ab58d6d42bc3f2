package app.injection

import app.remote.ApiServiceProvider
import app.service.ServiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceViewModelFactory : (Scope, ParametersHolder) -> ServiceViewModel {

    /**
     * Builds ServiceViewModel from the scope's ApiServiceProvider and takes no caller parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ServiceViewModel {
        return ServiceViewModel(scope.get<ApiServiceProvider>())
    }
}
