/*
 * Gives a view default dialog behavior through its viewContext: alert dialogs built from string
 * resources or plain strings, an error dialog with fallback text, and a loading dialog. Every
 * resource-based call resolves its text first and then delegates to showMessageDialog. Loading
 * dialogs are kept in LoadingDialog.instances, keyed by the context's hash code and held through
 * weak references. As a result, showLoadingDialog and dismissDialog reach the same dialog only
 * while it is still reachable and the context keeps the same hash.
 */
package app.ui.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import loading.LoadingDialog
import mini.moon.core.R
import java.lang.ref.WeakReference

interface DialogView {

    val viewContext: Context

    /**
     * Dismisses the loading dialog bound to this view's context, if it is still alive.
     */
    fun dismissDialog() {
        // Looks up the same hash key that showLoadingDialog stores; a missing entry or a collected
        // reference makes this do nothing.
        LoadingDialog.instances
            .get(viewContext.hashCode())
            ?.get()
            ?.dismiss()
    }

    /**
     * Shows a dialog with the specified title, message, and button actions.
     */
    fun showDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes positiveResId: Int = R.string.common_ok,
        positiveAction: (() -> Unit)? = null,
        @StringRes negativeRes: Int? = null,
        negativeAction: (() -> Unit)? = null,
        @StringRes neutralRes: Int? = null,
        neutralAction: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        val title = viewContext.getString(titleResId)
        val message = viewContext.getString(messageResId)
        val positiveButton = viewContext.getString(positiveResId)
        // Optional buttons get null text when no resource is given, and that null is passed on
        // unchanged to the builder.
        val negativeButton = negativeRes?.let { viewContext.getString(it) }
        val neutralButton = neutralRes?.let { viewContext.getString(it) }
        showMessageDialog(
            title, message, positiveButton, positiveAction, negativeButton,
            negativeAction, neutralButton, neutralAction, cancelable
        )
    }

    /**
     * Shows a dialog with the specified title, message, and button actions.
     */
    fun showMessageDialog(
        title: String?,
        message: String?,
        positiveButton: String?,
        positiveAction: (() -> Unit)?,
        negativeButton: String?,
        negativeAction: (() -> Unit)?,
        neutralButton: String?,
        neutralAction: (() -> Unit)?,
        cancelable: Boolean
    ) {
        // Each button gets a click listener even when its action is null; a null action means the
        // click runs nothing extra.
        AlertDialog.Builder(viewContext)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ -> positiveAction?.invoke() }
            .setNegativeButton(negativeButton) { _, _ -> negativeAction?.invoke() }
            .setNeutralButton(neutralButton) { _, _ -> neutralAction?.invoke() }
            .setCancelable(cancelable)
            .create()
            .show()
    }

    /**
     * Shows an error dialog with the specified message.
     */
    fun showErrorDialog(message: String?) {
        val title = viewContext.getString(R.string.common_error_title)
        // Null or blank text, such as a string of spaces, is replaced by the generic error
        // message.
        val msg = if (message.isNullOrBlank())
            viewContext.getString(R.string.common_error_message)
        else
            message
        val ok = viewContext.getString(R.string.common_ok)

        showMessageDialog(title, msg, ok, null, null, null, null, null, true)
    }

    fun showLoadingDialog() {
        val hashKey = viewContext.hashCode()
        // Reuses the live dialog for this context, or else creates one, records its key and
        // registers it weakly before showing, so repeated calls show the same dialog instead of a
        // second one.
        val dialog = LoadingDialog.instances[hashKey]?.get()
            ?: LoadingDialog(viewContext).apply {
                dialogKey = hashKey
                LoadingDialog.instances.put(hashKey, WeakReference(this))
            }
        dialog.show()
    }
}
