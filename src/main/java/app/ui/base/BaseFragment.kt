/*
 * Fragment base that, once its view exists, calls onViewReady and then observeViewModel.
 * observeViewModel maps the view model's loading flag to showLoading and dismissDialogs, and its
 * error stream to a message dialog. Dialogs use DialogView's defaults and are final here.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

abstract class BaseFragment<V : BaseViewModel> : Fragment(), DialogView {
    abstract val viewModel: V
    /**
     * requireContext throws when the fragment is not attached, so any dialog call made through
     * DialogView is valid only while attached.
     */
    final override val viewContext: Context get() = requireContext()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        observeViewModel()
    }

    @CallSuper
    open fun onViewReady() = Unit

    /**
     * These two open hooks stand between the loading flag and the dialog, so a subclass can change
     * how loading is shown or hidden while observeViewModel keeps calling them.
     */
    open fun dismissDialogs() {
        dismissDialog()
    }

    open fun showLoading() {
        showLoadingDialog()
    }

    final override fun showMessageDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveAction: (() -> Unit)?,
        negativeText: String?,
        negativeAction: (() -> Unit)?,
        neutralText: String?,
        neutralAction: (() -> Unit)?,
        cancelable: Boolean,
    ) {
        super.showMessageDialog(
            title,
            message,
            positiveText,
            positiveAction,
            negativeText,
            negativeAction,
            neutralText,
            neutralAction,
            cancelable
        )
    }

    final override fun showDialog(
        title: Int,
        message: Int,
        positiveText: Int,
        positiveAction: (() -> Unit)?,
        negativeText: Int?,
        negativeAction: (() -> Unit)?,
        neutralText: Int?,
        neutralAction: (() -> Unit)?,
        cancelable: Boolean,
    ) {
        super.showDialog(
            title,
            message,
            positiveText,
            positiveAction,
            negativeText,
            negativeAction,
            neutralText,
            neutralAction,
            cancelable
        )
    }

    fun goBack() {
        // Hands back handling to the host activity; when the fragment is detached, activity is
        // null and nothing happens.
        activity?.onBackPressed()
    }

    @CallSuper
    open fun observeViewModel() {
        // Observing with viewLifecycleOwner rather than the fragment removes the observers when
        // the view is destroyed. This way a recreated view does not end up with duplicate
        // observers.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showLoading()
            else dismissDialogs()
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            showMessageDialog(null, error?.message, null, null, null, null, null, null, true)
        }
    }
}
