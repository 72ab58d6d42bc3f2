/*
 * Shows a centred loading dialog that cannot be cancelled and takes most of the screen width, and
 * keeps a shared registry of open dialogs keyed by dialogKey.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.util.WindowUtils
import java.lang.ref.WeakReference
import kotlin.math.min
import mini.moon.core.R

class LoadingDialog(context: Context) : Dialog(context) {

    companion object {

        /**
         * Holds weak references, so the registry does not keep a closed dialog alive; dismiss
         * removes the entry only when dialogKey was set.
         */
        val instances: SparseArray<WeakReference<LoadingDialog>> = SparseArray()
    }

    private val widthRatio: Float = 0.85f

    var dialogKey: Int? = null

    override fun dismiss() {
        super.dismiss()
        dialogKey?.also {
            instances.remove(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Neither back nor an outside tap closes the dialog, so code must call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.core_loading_dialog)
        val point = Point()
        // If the window or display is missing, point stays at 0 and the dialog width becomes 0.
        window?.windowManager?.defaultDisplay?.getSize(point)
        // Width is 85% of the display width, capped by the maximum dialog width. For example, a
        // 1080-pixel display gives 918, unless the cap is less.
        val maxWidth = (point.x * widthRatio)
        val width = min(maxWidth, WindowUtils.maxDialogWidth(context))
        window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }
}
