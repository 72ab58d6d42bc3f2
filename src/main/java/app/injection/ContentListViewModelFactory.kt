/*
 * Supplies Koin with a ContentListViewModel built from two caller-supplied strings and four
 * dependencies taken from the scope.
 */
package app.injection

import app.config2.ContentMeta
import app.config2.DownloadRepository
import app.data.mapper.ContentMapper
import contentdb.MainSharedPreferences
import contentlist.ContentListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentListViewModelFactory : (Scope, ParametersHolder) -> ContentListViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): ContentListViewModel {
        // Index 0 is read as the content type, and Koin's elementAt throws when fewer parameters
        // were passed.
        val contentType: String = params.elementAt<String>(0, String::class)
        // Index 1 is the game version, so callers must pass both strings in this order.
        val gameVersion: String = params.elementAt<String>(1, String::class)
        return ContentListViewModel(
            contentType,
            gameVersion,
            scope.get<ContentMapper>(),
            scope.get<DownloadRepository>(),
            scope.get<ContentMeta>(),
            scope.get<MainSharedPreferences>()
        )
    }
}
