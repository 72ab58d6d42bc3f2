/*
 * Shows a non-cancelable, centered dialog that describes one AdvancedFeature passed through the
 * fragment arguments, unless the companion's show finds the premium preference set, in which case
 * it runs the caller's action instead. The feature is read lazily from the arguments and drives
 * the title, message, icon, action label, optional price and whether the secondary button is
 * visible. These values fill a binding that exists only between onCreateView and onDestroyView.
 * onStart sizes the window, and onViewCreated wires the close, action and purchase buttons and
 * sends a view event tagged with the feature key.
 */
package app.featuredialog

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.TrackingHelper
import com.applovin.exoplayer2.callback.AdvancedFeatureResultListener
import com.applovin.impl.a.a.b.a.ActionButtonClickListener
import app.util.ContextHelper
import app.util.WindowUtils
import hc.DialogAdvancedFeatureBinding
import mini.moon.common.R
import mini.moon.common.advancedfeature.AdvancedFeature
import kotlin.math.min

class AdvancedFeatureDialog : DialogFragment() {

    companion object {

        fun show(
            context: Context,
            fm: FragmentManager,
            viewLifecycleOwner: LifecycleOwner,
            feature: AdvancedFeature,
            canAddIfSubscribed: Boolean = true,
            onAction: (() -> Unit)? = null
        ) {
            // The branches are checked in order: with canAddIfSubscribed true and
            // "PREF_IS_PREMIUM_ACCOUNT" true in the "AppBillingHelper" preferences, no dialog
            // appears and onAction runs if non-null; otherwise a dialog is created only when none
            // is found under the tag.
            when {
                canAddIfSubscribed && context.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
                    .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false) -> onAction?.invoke()
                // Tagging with the class name keeps repeated calls from stacking dialogs; if one
                // is already shown, this call does nothing and its onAction is never registered.
                fm.findFragmentByTag(AdvancedFeatureDialog::class.java.name) == null -> {
                    AdvancedFeatureDialog().apply {
                        arguments = bundleOf(
                            ARG_ADVANCED_FEATURE to feature
                        )
                        show(fm, AdvancedFeatureDialog::class.java.name)
                        // Because the listener is scoped to viewLifecycleOwner, the
                        // FragmentManager drops it when that owner is destroyed.
                        fm.setFragmentResultListener(
                            REQUEST_KEY_RENAME, viewLifecycleOwner, AdvancedFeatureResultListener(onAction)
                        )
                    }

                }
            }
        }

        private const val ARG_ADVANCED_FEATURE = "arg_advanced_feature"
        private const val REQUEST_KEY_RENAME = "rename_app_request_key"
    }

    /**
     * The !! requires ARG_ADVANCED_FEATURE to be set, as show does; a dialog created without it
     * throws on first access.
     */
    private val advancedFeature: AdvancedFeature by lazy {
        arguments?.getParcelable<AdvancedFeature>(ARG_ADVANCED_FEATURE)!!
    }

    /**
     * Built on first use from the feature's featureKey and passed to the view event in
     * onViewCreated.
     */
    val eventParams: HashMap<String, String> by lazy {
        hashMapOf("feature" to getFeature().featureKey)
    }

    /**
     * Lazy because requireContext needs an attached fragment; it is first touched when the
     * secondary button is clicked.
     */
    val helper: ContextHelper by lazy {
        ContextHelper(requireContext())
    }

    fun getFeature() = advancedFeature

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogAdvancedFeatureBinding? = null
    /**
     * Each required view is looked up by ID, and a missing one throws with its resource name. The
     * root must be a ConstraintLayout for the cast to succeed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.advanced_feature_dialog, container, false)
        val btnAction = root.findViewById<AppCompatButton>(R.id.btnAction)
            ?: throw missingView(root, R.id.btnAction)
        val btnSecondary = root.findViewById<AppCompatButton>(R.id.btnSecondary)
            ?: throw missingView(root, R.id.btnSecondary)
        val ivClose = root.findViewById<AppCompatImageView>(R.id.ivClose)
            ?: throw missingView(root, R.id.ivClose)
        val ivIcon = root.findViewById<AppCompatImageView>(R.id.ivIcon)
            ?: throw missingView(root, R.id.ivIcon)
        val tvMessage = root.findViewById<AppCompatTextView>(R.id.tvMessage)
            ?: throw missingView(root, R.id.tvMessage)
        val tvPrice = root.findViewById<AppCompatTextView>(R.id.tvPrice)
            ?: throw missingView(root, R.id.tvPrice)
        val tvTitle = root.findViewById<AppCompatTextView>(R.id.tvTitle)
            ?: throw missingView(root, R.id.tvTitle)
        binding = DialogAdvancedFeatureBinding(
            root as ConstraintLayout,
            btnAction,
            btnSecondary,
            ivClose,
            ivIcon,
            tvMessage,
            tvPrice,
            tvTitle,
        )
        return root
    }

    /**
     * Only builds the exception; the callers throw it.
     */
    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding a destroyed view hierarchy.
        binding = null
    }

    /**
     * Runs once the dialog window exists. The width is min(78% of display width,
     * WindowUtils.maxDialogWidth), truncated to Int. For example, a 1080 px display gives 842.4,
     * so 842 is used unless maxDialogWidth is smaller.
     */
    override fun onStart() {
        super.onStart()
        context?.let { ctx ->
            dialog?.run {
                window?.run {
                    // Replaces the window's default background so only the inflated layout draws.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val point = Point()
                    windowManager.defaultDisplay.getSize(point)
                    setLayout(
                        min(point.x * 0.78f, WindowUtils.maxDialogWidth(ctx)).toInt(),
                        LayoutParams.WRAP_CONTENT
                    )
                    setGravity(Gravity.CENTER)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer dismiss the dialog, leaving only the explicit
        // dismiss calls below.
        isCancelable = false
        // Safe to unwrap because onCreateView has just set it.
        val binding = binding!!
        // Each resource is optional; a null one leaves the layout's default in place.
        getFeature().titleRes?.let(binding.tvTitle::setText)
        getFeature().messageRes?.let(binding.tvMessage::setText)
        getFeature().iconRes?.let(binding.ivIcon::setImageResource)
        getFeature().actionRes?.let(binding.btnAction::setText)
        // Blank prices count as absent, so null, "" or " " all hide tvPrice.
        val price = getFeature().price?.takeIf { it.isNotBlank() }
        price?.let(binding.tvPrice::setText)
        binding.tvPrice.isVisible = price != null
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnAction.setOnClickListener(ActionButtonClickListener(this, 6))
        binding.btnSecondary.run {
            // The secondary button shows only when the feature's isEnabledRemoveAds is true.
            isVisible = getFeature().isEnabledRemoveAds
            setOnClickListener {
                // The callback's second argument decides the outcome: true dismisses the dialog
                // and shows common_success, while false keeps it open and shows thank_you. A toast
                // appears in both cases.
                helper.startPremium(null, false) { _, b, _ ->
                    if (b) {
                        dismiss()
                    }
                    Toast.makeText(
                        requireContext(),
                        if (b) {
                            getString(R.string.common_success)
                        } else {
                            getString(R.string.thank_you)
                        },
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // Sent on every view creation, so a recreated view sends it again.
        TrackingHelper.trackEvent(context, "view_advanced_feature", eventParams)
    }
}
