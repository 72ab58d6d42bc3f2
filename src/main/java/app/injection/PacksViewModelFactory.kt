package app.injection

import app.data.mapper.PackRepository
import app.packs.PacksViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PacksViewModelFactory : (Scope, ParametersHolder) -> PacksViewModel {

    /**
     * PackRepository is bound as a factory, so each PacksViewModel gets its own.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PacksViewModel {
        return PacksViewModel(scope.get<PackRepository>())
    }
}
