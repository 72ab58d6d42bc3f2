/*
 * Groups three data-layer bindings into one Koin module, exposed as module so it can be loaded at
 * startup.
 */
package app.injection

import app.data.mapper.ContentMapper
import app.data.mapper.PackMapper
import app.data.mapper.PackRepository
import org.koin.core.module.Module

internal object RepositoryModules {

    val module: Module = org.koin.dsl.module(moduleDeclaration = RepositoryModuleDefinition)

    private object RepositoryModuleDefinition : (Module) -> Unit {

        override fun invoke(param: Module) {
            // Using factory rather than single means each get runs the matching factory object
            // again and builds a new instance.
            param.factory<ContentMapper>(definition = ContentMapperFactory)
            param.factory<PackRepository>(definition = PackRepositoryFactory)
            param.factory<PackMapper>(definition = PackMapperFactory)
        }
    }
}
