package app.injection

import app.remote.ServiceProvider
import app.service.ServiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelFactory : (Scope, ParametersHolder) -> ServiceViewModel {

    /**
     * Builds ServiceViewModel from the scope's ServiceProvider and takes no caller parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ServiceViewModel {
        return ServiceViewModel(scope.get<ServiceProvider>())
    }
}
