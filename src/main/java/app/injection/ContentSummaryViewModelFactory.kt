package app.injection

import app.data.mapper.PackRepository
import app.packs.PackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentSummaryViewModelFactory : (Scope, ParametersHolder) -> PackViewModel {

    /**
     * PackRepository is bound as a factory, so each PackViewModel gets its own.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PackViewModel {
        return PackViewModel(scope.get<PackRepository>())
    }
}
