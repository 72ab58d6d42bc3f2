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

    val module: Module = org.koin.dsl.module(moduleDeclaration = ViewModelModuleDefinition)

    private object ViewModelModuleDefinition : (Module) -> Unit {

        // Factory names do not match the types they build; the type argument decides each binding.
        // ContentListViewModel needs two String parameters, and the three ContentUiModel view
        // models need one.
        override fun invoke(param: Module) {
            param.viewModel<ServiceViewModel>(definition = HomeViewModelFactory)
            param.viewModel<HomeViewModel>(definition = ListViewModelFactory)
            param.viewModel<ContentListViewModel>(definition = DetailViewModelFactory)
            param.viewModel<ContentDetailViewModel>(definition = ContentViewModelFactory)
            param.viewModel<MinecraftLauncherViewModel>(definition = ContentDetailViewModelFactory)
            param.viewModel<ContentMetaViewModel>(definition = ContentListViewModelFactory)
            param.viewModel<PacksViewModel>(definition = ContentSummaryViewModelFactory)
            param.viewModel<SplashViewModel> { SplashViewModel(get()) }
        }
    }
}
