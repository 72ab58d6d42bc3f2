package app.di

import android.content.Context
import app.config2.ContentMeta
import app.remote.ConfigStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered as DownloadService, so ConfigStore must remain a subtype of it.
 */
object ConfigStoreProvider : (Scope, ParametersHolder) -> ConfigStore {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigStore {
        return ConfigStore(scope.get<Context>(), scope.get<ContentMeta>())
    }
}
