/*
 * Koin definition that builds a PackMapper from the Android Context and ContentMeta in scope. The
 * parameters holder is unused, and RepositoryModules registers this definition as a factory.
 */
package app.injection

import android.content.Context
import app.config2.ContentMeta
import app.data.mapper.PackMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PackMapperFactory : (Scope, ParametersHolder) -> PackMapper {

    override fun invoke(scope: Scope, params: ParametersHolder): PackMapper {
        return PackMapper(
            scope.get<Context>(),
            scope.get<ContentMeta>()
        )
    }
}
