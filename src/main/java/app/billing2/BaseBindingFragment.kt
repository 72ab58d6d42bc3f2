/*
 * Lets subclasses supply a layout id and a view setup step: the view is inflated through data
 * binding, initViews runs once the view exists, and the binding is cleared when the view is
 * destroyed. On start the dialog window is made transparent, centered and fitted to the display.
 */
package app.billing2

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseBindingFragment<T : ViewDataBinding> : DialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: T? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<T>(
            LayoutInflater.from(context),
            getLayoutId(),
            null,
            false,
            null
        )
        return binding!!.root
    }


    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onStart() {
        super.onStart()
        val context = context ?: return

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val size = Point()
            windowManager.defaultDisplay.getSize(size)

            // Width is 95% of the display width, capped at 400 dp; e.g. a 1080 px display at
            // density 3 gives min(1026, 1200) = 1026 px.
            val width = minOf((size.x * 0.95f), 400.0f * context.resources.displayMetrics.density).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            setGravity(Gravity.CENTER)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews()

}
