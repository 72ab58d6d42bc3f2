/*
 * Koin definition for HomeViewModel that takes all six constructor arguments from the scope and
 * reads no call-site parameters.
 */
package app.injection

import app.config.LaunchState
import app.config2.ContentMeta
import app.config2.DownloadRepository
import app.data.mapper.ContentMapper
import app.data.mapper.PackMapper
import contentdb.MainSharedPreferences
import home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelFactory : (Scope, ParametersHolder) -> HomeViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        // ContentMapper and PackMapper are factory bindings in RepositoryModules, so this view
        // model receives new instances of both.
        return HomeViewModel(
            scope.get<DownloadRepository>(),
            scope.get<LaunchState>(),
            scope.get<ContentMeta>(),
            scope.get<ContentMapper>(),
            scope.get<MainSharedPreferences>(),
            scope.get<PackMapper>()
        )
    }
}
