/*
 * Koin definition that builds a ContentMapper around the ApiServiceProvider resolved from the
 * scope and ignores any parameters.
 */
package app.injection

import app.data.mapper.ContentMapper
import app.remote.ApiServiceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentMapperFactory : (Scope, ParametersHolder) -> ContentMapper {

    override fun invoke(scope: Scope, params: ParametersHolder): ContentMapper {
        return ContentMapper(scope.get<ApiServiceProvider>())
    }
}
