/*
 * Registers config, repository, download service and preferences as singletons; each provider's
 * return type must be a subtype of its registered type.
 */
package app.di

import app.config2.ContentMeta
import app.config2.DownloadRepository
import app.remote.DownloadService
import contentdb.MainSharedPreferences
import org.koin.dsl.module

object NetworkModule {
val networkModule = module {
    single<ContentMeta>(definition = RemoteConfigSettingsProvider)
    single<DownloadRepository>(definition = MainRepoProvider)
    single<DownloadService>(definition = ContentDownloadServiceProvider)
    single<MainSharedPreferences>(definition = PreferencesStoreProvider)
}
}
