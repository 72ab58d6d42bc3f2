/*
 * Creates view models by handing creator's parameter provider, class and qualifier to the
 * repository scope and casting the result to the requested type.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelParams
import wf.KoinScope
import z0.CreationExtras

class ViewModelFactory<T : ViewModel>(private val repository: KoinScope, private val creator: ViewModelParams<T>) :
	ViewModelProvider.Factory {

	override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
		// Extras are dropped, so both overloads behave alike.
		return create(modelClass)
	}

	override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
		return repository.a(
			creator.paramsProvider,
			creator.viewModelClass,
			creator.qualifier
		) as VM
	}
}
