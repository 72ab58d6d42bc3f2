/*
 * Assembles MainRepoImpl from six container dependencies, registered as DownloadRepository.
 * Resolving it reaches into ApiModule, DataModule and NetworkModule, so all three must be loaded
 * and a Context supplied.
 */
package app.di

import android.content.Context
import app.config2.ContentMeta
import app.config2.MainRepoImpl
import app.remote.ApiServiceProvider
import app.remote.DownloadService
import contentdb.ContentDao
import contentdb.MainSharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainRepoProvider : (Scope, ParametersHolder) -> MainRepoImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): MainRepoImpl {
        return MainRepoImpl(
            scope.get<Context>(),
            scope.get<ApiServiceProvider>(),
            scope.get<ContentDao>(),
            scope.get<DownloadService>(),
            scope.get<MainSharedPreferences>(),
            scope.get<ContentMeta>()
        )
    }
}
