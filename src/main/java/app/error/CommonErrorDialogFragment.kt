/*
 * Shows a non-cancelable error dialog built from a CommonError passed in the arguments under
 * "arg_common_error": its message, button text and icon fill the views bound in onCreateView.
 * Pressing the button closes the dialog and posts an empty fragment result under
 * "common_error_request_key". An error that requires a network connection stays open while no
 * network is available. Each time the view is created, a tracking event records the shown message
 * and the network state.
 */
package app.error

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.util.WindowUtils

import com.google.android.material.button.MaterialButton

import databinding.CommonErrorDialogFragmentBinding

import mini.moon.common.R
import mini.moon.common.error.CommonError

import utils.NetworkUtils

import app.lifecycle.TrackingHelper

import views.ViewFinder

class CommonErrorDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: CommonErrorDialogFragmentBinding? = null
    /**
     * Read once, on first use; null when the arguments or the entry are missing, in which case the
     * layout's default texts and icon stay.
     */
    val commonError: CommonError? by lazy {
        arguments?.getParcelable<CommonError>("arg_common_error")
    }

    /**
     * Inflates the layout and looks up the three required views in turn; the first one not found
     * makes this method throw, naming that view's resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.common_error_dialog_fragment, container, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.btnPrimary
        val btnPrimary = ViewFinder.findChildViewById(id, view) as MaterialButton?
        if (btnPrimary != null) {
            id = R.id.ivIcon
            val ivIcon = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
            if (ivIcon != null) {
                id = R.id.tvMessage
                val tvMessage = ViewFinder.findChildViewById(id, view) as TextView?
                if (tvMessage != null) {
                    // The cast relies on the layout's root being a LinearLayout.
                    val root = view as LinearLayout
                    binding = CommonErrorDialogFragmentBinding(root, btnPrimary, ivIcon, tvMessage)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, so its views are not held after the view is
        // destroyed.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val context = context ?: return

        dialog?.window?.apply {
            // A transparent window background, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val size = Point()
            windowManager.defaultDisplay.getSize(size)

            // Width is 95% of the display width, capped by the maximum dialog width; e.g. a 1080 px
            // wide display gives 1026 px unless the cap is lower.
            val width = minOf((size.x * 0.95f), WindowUtils.maxDialogWidth(context)).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches cannot close the dialog, so only the button handler
        // dismisses it.
        isCancelable = false

        commonError?.message?.let {
            binding!!.tvMessage.text = it
        }
        commonError?.primaryButton?.let {
            binding!!.btnPrimary.text = it
        }
        commonError?.iconRes?.let {
            binding!!.ivIcon.setImageResource(it.toInt())
        }
        binding!!.btnPrimary.setOnClickListener {
            // A network error only closes once the network is available again; the result is
            // sent only when the dialog actually closes.
            val error = commonError
            if (error == null || !error.isRequiredNetworkConnection || NetworkUtils.isNetworkConnected(requireContext())) {
                dismiss()
                setFragmentResult("common_error_request_key", bundleOf())
            }
        }

        // The logged message is the text the view shows, which is the layout default when the
        // error has no message.
        TrackingHelper.trackEvent(context, "view_common_error", mapOf(
            Pair("message", binding!!.tvMessage.text.toString()),
            Pair("is_network_connected", NetworkUtils.isNetworkConnected(requireContext()).toString()),
        ).let { HashMap(it) })
    }

}
