/*
 * Bottom sheet that asks the user to rate the app with a star bar, then handles high and low
 * ratings differently. onCreateView inflates and binds the view by hand, and onViewCreated then
 * wires the rating listener and click handlers and fills the heading from the arguments bundle, so
 * binding is set before anything reads it. A rating of 4 or more asks for confirmation before
 * opening the store listing. Lower ratings open an email composer when an address was passed in,
 * and otherwise show a thank-you toast. Each step reports an event to TrackingHelper.
 */
package app.rating2

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.lifecycle.TrackingHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import mini.moon.common.R
import mini.moon.common.databinding.BottomSheetFragmentRateAppBinding
import mini.moon.common.rate.ApplicationRatingBar

/**
 * Acts as its own click listener for the rate and no-thanks buttons, telling them apart by view id
 * in onClick.
 */
class RateAppBottomSheet :
    BottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: BottomSheetFragmentRateAppBinding

    companion object {
        const val ZERO = 0
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.buttonNoThanks -> {
                dialog?.dismiss()
            }
            R.id.buttonRateApp -> {
                // The float rating is truncated for tracking, so 3.5 stars is reported as "3".
                val rating = binding.ratingBar.rating
                val stars = rating.toInt().toString()
                context?.let {
                    TrackingHelper.trackEvent(
                        it,
                        "click_rate_app",
                        hashMapOf("rating" to stars)
                    )
                }

                // 4 stars and above count as positive, the same threshold onViewCreated uses to
                // pick the button label.
                if (rating >= 4F) {
                    // Because the dialog is not cancelable, back and outside touches do nothing
                    // and the user must pick one of the two buttons.
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.common_rate_title)
                        .setMessage(R.string.common_rate_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.common_open_google_play) { _, _ ->
                            context?.let {
                                TrackingHelper.trackEvent(
                                    it,
                                    "click_go_to_google_play",
                                    hashMapOf("rating" to stars)
                                )

                                // Tries the store app's market URI first; if no activity handles
                                // it, falls back to the web listing for the same package name.
                                try {
                                    it.startActivity(
                                        Intent(Intent.ACTION_VIEW).setData(
                                            Uri.parse(
                                                "market://details?id=${it.packageName}"
                                            )
                                        )
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    it.startActivity(
                                        Intent(Intent.ACTION_VIEW).setData(
                                            Uri.parse(
                                                "http://play.google.com/store/apps/details?id=${it.packageName}"
                                            )
                                        )
                                    )
                                }
                            }
                        }
                        .setNegativeButton(R.string.common_not_now) { dialog, _ ->
                            context?.let {
                                TrackingHelper.trackEvent(
                                    it,
                                    "click_rate_not_now",
                                    hashMapOf("rating" to stars)
                                )
                            }
                            dialog.dismiss()
                        }
                        .show()
                } else {
                    // A missing email argument and an empty one are both treated as no address.
                    val email: String? =
                        (arguments?.getString("email") ?: "").let {
                            if (it.isEmpty()) null
                            else it
                        }

                    if (email != null) {
                        // A blank or missing appName leaves the subject at the plain "Feedback"
                        // default set below.
                        val title: String? =
                            arguments?.getString("appName")?.let {
                                if (it.isBlank()) null
                                else "[Feedback] $it"
                            }

                        context?.let { ctx ->
                            val selectorIntent =
                                Intent(Intent.ACTION_SENDTO).apply {
                                    // The mailto: selector makes the system resolve the send
                                    // intent to apps that handle mailto links, while the send
                                    // intent itself carries the recipient and subject.
                                    data = Uri.parse("mailto:")
                                }

                            val emailIntent =
                                Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                                    putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                                    putExtra(Intent.EXTRA_SUBJECT, title?.takeIf { it.isNotBlank() } ?: "Feedback")
                                    selector = selectorIntent
                                }

                            // Any failure to start the composer, not only a missing handler, ends
                            // in a toast instead of a crash.
                            try {
                                ctx.startActivity(emailIntent)
                            } catch (e: Exception) {
                                Toast.makeText(ctx, "Oops, Something went wrong", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        // Without an address, the low rating is only acknowledged.
                        Toast.makeText(context, getString(R.string.thanks_for_rating), Toast.LENGTH_SHORT).show()
                    }

                    // Low ratings close the sheet right away, while high ratings leave it open
                    // behind the confirmation dialog.
                    dialog?.dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val viewInflated = inflater.inflate(R.layout.bottom_sheet_fragment_rate_app, container, false)

        // Binds by hand, failing fast with the resource name of any required child that is absent;
        // the root must be a LinearLayout or the cast throws.
        binding = viewInflated.run {
            BottomSheetFragmentRateAppBinding(
                this as LinearLayout,
                findViewById<TextView>(R.id.buttonRateApp)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${resources.getResourceName(
                            R.id.buttonRateApp
                        )}"
                    ),
                findViewById<ApplicationRatingBar>(R.id.ratingBar)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${resources.getResourceName(
                            R.id.ratingBar
                        )}"
                    ),
                findViewById<MaterialTextView>(R.id.textAppName)
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.textAppName)}")
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs with the new rating as receiver: any rating enables the rate button, and the label
        // reads as rate for 4 or more and as send feedback below that.
        binding.ratingBar.onRateListener = {
            binding.buttonRateApp.isEnabled = true
            if (this >= 4) {
                binding.buttonRateApp.text = getString(R.string.common_action_rate_app_short)
            } else {
                binding.buttonRateApp.text = getString(R.string.common_send_feedback)
            }
        }

        binding.buttonRateApp.setOnClickListener(this)
        // The no-thanks button is not part of the binding, so it is looked up directly and skipped
        // if absent.
        view.findViewById<View>(R.id.buttonNoThanks)?.setOnClickListener(this)

        // An explicit title wins; otherwise a non-empty appName is formatted into the title
        // string; with neither, the layout's text is kept.
        val title = (arguments?.getString("title") ?: "").let {
            if (it.isEmpty()) null
            else it
        }

        title?.let {
            binding.textAppName.text = it
        }
            ?: (arguments?.getString("appName") ?: "").let {
                if (it.isEmpty()) null
                else it
            }?.let {
                binding.textAppName.text = getString(R.string.rate_app_title_app_name, it)
            }

        context?.let {
            // Records the impression with no extra parameters each time the view is created.
            TrackingHelper.trackEvent(it, "view_rate_app", null)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the sheet be added after the host has saved its state; any
        // IllegalStateException still raised is swallowed, and the sheet is then not shown.
        try {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: java.lang.IllegalStateException) {
        }
    }

    object Factory {

        /**
         * Null values are stored as null and later read back as empty or absent, so email, appName
         * and title are each optional.
         */
        fun newInstance(email: String?, appName: String?, title: String?) = RateAppBottomSheet().apply {
            arguments = bundleOf("email" to email, "appName" to appName, "title" to title)
        }

    }

}
