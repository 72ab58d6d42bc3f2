/*
 * Shows one recommended app, passed in the arguments under "BUNDLE_APPLICATION", as a bottom sheet
 * with its icon, cover, rating and size, and logs analytics events on view, close and download.
 * onViewCreated stores the app in a field that downloadApp and onDismiss read later, so both do
 * nothing if the argument was missing. When the sheet is dismissed with the checkbox ticked, the
 * app's package name is added to a JSON list of hidden package names kept in global preferences.
 */
package app.recommendation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.updateLayoutParams
import app.lifecycle.openPlayStore
import app.lifecycle.trackEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.RecommendedAppBinding
import mini.moon.recommendation.ItemRecommendedApp
import mini.moon.recommendation.R
import remoteconfig.RemoteConfigSelector
import settings.GlobalSettings

class RecommendedAppSheet : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        const val ZERO = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the sheet keeps no views after they are
     * destroyed.
     */
    private var binding: RecommendedAppBinding? = null
    /**
     * Filled only in onViewCreated; null means no app was passed, and then dismissal bookkeeping
     * and downloading do nothing.
     */
    private var app: ItemRecommendedApp? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val bind = RecommendedAppBinding.inflate(inflater, container, false)
        binding = bind
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        val app = app
        // Close, download and swipe-away dismissals all pass through here, but the app is only
        // remembered when the checkbox is ticked.
        if (app != null && binding!!.cbShowAgain.isChecked) {
            val hideIdsJson = GlobalSettings.preferences.getString("key_application_hide", "[]")
            val hideIds: MutableList<String> = if (hideIdsJson == null) {
                mutableListOf()
            } else {
                try {
                    // The TypeToken keeps the List<String> element type that erasure would
                    // otherwise lose; unreadable JSON falls back to an empty list.
                    val typeToken = object : TypeToken<List<String>>() {}.type
                    Gson().fromJson(hideIdsJson, typeToken)
                } catch (e: Exception) {
                    mutableListOf()
                }
            }
            // This check keeps the stored list free of duplicates, so dismissing the same app
            // again leaves the list unchanged.
            if (!hideIds.contains(app.packageName)) {
                hideIds.add(app.packageName)
            }
            val hideIdsUpdate = Gson().toJson(hideIds)

            GlobalSettings.preferences.edit {
                putString("key_application_hide", hideIdsUpdate)
            }
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val app = arguments?.getParcelable<ItemRecommendedApp>("BUNDLE_APPLICATION")
            ?: return
        this.app = app

        binding!!.apply {
            textAppTitle.text = app.title
            textDescription.text = app.description
            textRate.text = "${app.rate}"
            textSize.text = app.size

            val iconImageRequest = RequestOptions()
                .error(R.drawable.ic_error_image)
            Glide.with(imageAvatar)
                .applyDefaultRequestOptions(iconImageRequest)
                .load(app.iconUrl)
                .into(imageAvatar)

            val coverImageRequest = RequestOptions()
                .error(R.drawable.ic_error_image)
            Glide.with(imageCover)
                .applyDefaultRequestOptions(coverImageRequest)
                .load(app.coverUrl)
                .into(imageCover)

            val remoteConfig = RemoteConfigSelector()
            // Only a positive configured height resizes the cover; a missing, zero or negative
            // value keeps the width from the layout.
            val bannerHeight = remoteConfig.getLong("recommended_app_banner_height")?.toInt()
                ?.takeIf { it > ZERO }
            if (bannerHeight != null) {
                // Cover width follows the 1024x500 banner aspect ratio
                cardCover.updateLayoutParams {
                    // With a height of 100: 100*1024 = 102400, integer division by 500 gives 204,
                    // and a density of 2.0 then gives 408 pixels.
                    width = (bannerHeight * 1024 / 500 * requireContext().resources.displayMetrics.density).toInt()
                }
            }

            // Tapping anywhere on the content opens the store, just like the download button.
            clContent.setOnClickListener { downloadApp() }
            buttonDownload.setOnClickListener(this@RecommendedAppSheet)
            ivClose.setOnClickListener(this@RecommendedAppSheet)
        }

        context?.also {
            val packageName = app?.packageName ?: ""
            val pairs = arrayOf(
                "package_name" to packageName,
            )
            it.trackEvent("view_single_recommendation", params = mapOf(*pairs))
        }
    }

    override fun onClick(v: View?) {
        // Only the download button and the close icon use this listener; any other id is ignored.
        when (v?.id) {
            R.id.buttonDownload -> downloadApp()
            R.id.ivClose -> {
                context?.also {
                    val packageName = app?.packageName ?: ""
                    // The close event records whether the user chose to hide the app, which
                    // onDismiss then applies.
                    val isChecked = binding!!.cbShowAgain.isChecked.toString()
                    val pairs = arrayOf(
                        "package_name" to packageName,
                        "do_not_show_again" to isChecked,
                    )
                    it.trackEvent("click_close_single_recommendation", params = mapOf(*pairs))
                }
                dismiss()
            }
        }
    }

    private fun downloadApp() {
        // The store is opened, the event logged and the sheet dismissed only when both an app and
        // a context are present.
        val app = app ?: return
        context?.also {
            it.openPlayStore(app.packageName)

            val isChecked = binding!!.cbShowAgain.isChecked.toString()
            val pairs = arrayOf(
                "package_name" to app.packageName,
                "do_not_show_again" to isChecked,
            )
            it.trackEvent("click_download_single_recommendation", params = mapOf(*pairs))
            dismiss()
        }
    }

}
