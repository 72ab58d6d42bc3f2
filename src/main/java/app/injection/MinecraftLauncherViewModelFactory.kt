/*
 * Builds the launcher view model for Koin from the caller's ContentUiModel and two scope lookups.
 */
package app.injection

import app.config2.DownloadRepository
import app.data.mapper.ContentMapper
import app.launcher.MinecraftLauncherViewModel
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MinecraftLauncherViewModelFactory : (Scope, ParametersHolder) -> MinecraftLauncherViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): MinecraftLauncherViewModel {
        // Only parameter 0 is read; the download repository and the content mapper come from the
        // scope.
        return MinecraftLauncherViewModel(
            params.elementAt<ContentUiModel>(0, ContentUiModel::class),
            scope.get<DownloadRepository>(),
            scope.get<ContentMapper>()
        )
    }
}
