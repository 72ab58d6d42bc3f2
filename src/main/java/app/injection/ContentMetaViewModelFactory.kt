/*
 * Builds the map's view model for Koin from one caller parameter and one scope lookup.
 */
package app.injection

import app.config2.ContentMeta
import app.content.meta.ContentMetaViewModel
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentMetaViewModelFactory : (Scope, ParametersHolder) -> ContentMetaViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ContentMetaViewModel {
        // The caller must pass a ContentUiModel first; ContentMeta comes from the scope, not from
        // the parameters.
        return ContentMetaViewModel(
            params.elementAt<ContentUiModel>(0, ContentUiModel::class),
            scope.get<ContentMeta>()
        )
    }
}
