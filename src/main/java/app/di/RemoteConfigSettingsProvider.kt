/*
 * Builds RemoteConfigSettings from Context and a ConfigProvider; NetworkModule exposes it as
 * ContentMeta for the HTTP client and download service.
 */
package app.di

import android.content.Context
import app.config2.RemoteConfigSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.ConfigProvider

object RemoteConfigSettingsProvider : (Scope, ParametersHolder) -> RemoteConfigSettings {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoteConfigSettings {
        return RemoteConfigSettings(
            scope.get<Context>(),
            scope.get<ConfigProvider>()
        )
    }
}
