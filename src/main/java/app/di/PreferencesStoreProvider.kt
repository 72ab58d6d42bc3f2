/*
 * Creates MainSharedPreferences from the container's Context; as a single, all consumers share one
 * instance.
 */
package app.di

import android.content.Context
import contentdb.MainSharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesStoreProvider : (Scope, ParametersHolder) -> MainSharedPreferences {
    override fun invoke(scope: Scope, params: ParametersHolder): MainSharedPreferences {
        return MainSharedPreferences(scope.get<Context>())
    }
}
