/*
 * Builds a ContentDetailViewModel for Koin from one value supplied at the call site and six
 * dependencies resolved from the scope. The object itself is the definition function that
 * ViewModelModules passes to a viewModel binding.
 */
package app.injection

import app.config.AdsConfig
import app.config2.ContentMeta
import app.config2.DownloadRepository
import app.content.detail.ContentDetailViewModel
import app.data.mapper.ContentMapper
import app.usage.LimitedUsageManager
import repository.AppRepository
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object, one stateless instance serves every resolution, while each invoke constructs a new
 * view model.
 */
internal object ContentDetailViewModelFactory : (Scope, ParametersHolder) -> ContentDetailViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ContentDetailViewModel {
        // Parameter 0 must be the caller's ContentUiModel. The other six arguments, LimitedUsageManager
        // included, come from the scope in constructor order.
        return ContentDetailViewModel(
            params.elementAt<ContentUiModel>(0, ContentUiModel::class),
            scope.get<DownloadRepository>(),
            scope.get<ContentMeta>(),
            scope.get<ContentMapper>(),
            scope.get<AppRepository>(),
            scope.get<LimitedUsageManager>(),
            scope.get<AdsConfig>()
        )
    }
}
