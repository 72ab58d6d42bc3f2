/*
 * Declares the Koin module that maps each screen's view model type to the function that constructs
 * it. Most bindings delegate to a named factory object, while SplashViewModel uses an inline
 * lambda.
 */
package app.injection

import app.content.detail.ContentDetailViewModel
import app.content.meta.ContentMetaViewModel
import app.launcher.MinecraftLauncherViewModel
import app.packs.PacksViewModel
import app.service.ServiceViewModel
import contentlist.ContentListViewModel
import home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import splash.SplashViewModel

internal object ViewModelModules {

    /**
     * Built once when the object initializes. Nothing here loads the module, so it only takes
     * effect once it is included in the Koin startup.
     */
    val module: Module = org.koin.dsl.module(moduleDeclaration = ViewModelModuleDefinition)

    private object ViewModelModuleDefinition : (Module) -> Unit {

        // The type argument decides each binding.
        // ContentListViewModel needs two String parameters, and the three ContentUiModel view
        // models need one.
        override fun invoke(param: Module) {
            param.viewModel<ServiceViewModel>(definition = ServiceViewModelFactory)
            param.viewModel<HomeViewModel>(definition = HomeViewModelFactory)
            param.viewModel<ContentListViewModel>(definition = ContentListViewModelFactory)
            // Callers must pass the ContentUiModel through parametersOf, because
            // ContentDetailViewModelFactory reads it at index 0.
            param.viewModel<ContentDetailViewModel>(definition = ContentDetailViewModelFactory)
            param.viewModel<MinecraftLauncherViewModel>(definition = MinecraftLauncherViewModelFactory)
            param.viewModel<ContentMetaViewModel>(definition = ContentMetaViewModelFactory)
            // PacksViewModelFactory reads no parameters and gets a newly built PackRepository.
            param.viewModel<PacksViewModel>(definition = PacksViewModelFactory)
            // get() resolves SplashViewModel's single constructor argument by type from the scope
            // and ignores any parameters.
            param.viewModel<SplashViewModel> { SplashViewModel(get()) }
        }
    }
}
