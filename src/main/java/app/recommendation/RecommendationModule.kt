/*
 * Registers Koin bindings: a new RemoteConfigSelector on each ConfigProvider request, one shared
 * repository built from the application and that provider, and two view models that take the
 * repository.
 */
package app.recommendation

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import remoteconfig.ConfigProvider
import remoteconfig.RemoteConfigSelector

object RecommendationModule {
    val module = module {
        factory<ConfigProvider> {
            RemoteConfigSelector()
        }
        single<RecommendationRepository> {
            RecommendationRepositoryImpl(androidApplication(), get())
        }
        viewModel { InstallableAppsViewModel(get()) }
        viewModel { AllAppsViewModel(get()) }
    }
}
