/*
 * Activity base that inflates a data-binding layout from layoutId after BaseActivity has set up
 * the window. It then calls onViewReady and observeViewModel in that order, so the view model's
 * loading and error streams drive the loading and message dialogs.
 */
package app.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<B : ViewDataBinding, V : BaseViewModel> : BaseActivity() {
    var binding: B? = null

    abstract val layoutId: Int

    abstract val viewModel: V

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so BaseActivity's window flags and features are already
        // applied. binding is cleared in onDestroy, so binding!! holds only between these two
        // calls.
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding!!.lifecycleOwner = this

        onViewReady()
        observeViewModel()
    }

    final override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    @CallSuper
    open fun onViewReady() {
    }

    @CallSuper
    open fun observeViewModel() {
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showLoadingDialog()
            else dismissDialog()
        }
        viewModel.error.observe(this) { error ->
            showMessageDialog(null, error?.message, null, null, null, null, null, null, true)
        }
    }
}
