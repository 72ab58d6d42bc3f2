package app.di

import contentdb.ContentDao
import mini.tools.minecraftbuildings.data.local.MainDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BuildingDaoProvider : (Scope, ParametersHolder) -> ContentDao {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentDao {
        // Resolves the single MainDatabase, so every ContentDao shares one Room instance.
        return scope.get<MainDatabase>().dao
    }
}
