/*
 * Koin definition that assembles a PackRepository from the Context, ContentMeta and ContextHelper
 * resolved in scope. RepositoryModules binds it with factory, so every lookup, such as the one
 * PacksViewModelFactory makes, constructs a new repository.
 */
package app.injection

import android.content.Context
import app.config2.ContentMeta
import app.data.mapper.PackRepository
import app.util.ContextHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackRepositoryFactory : (Scope, ParametersHolder) -> PackRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): PackRepository {
        return PackRepository(
            scope.get<Context>(),
            scope.get<ContentMeta>(),
            scope.get<ContextHelper>()
        )
    }
}
