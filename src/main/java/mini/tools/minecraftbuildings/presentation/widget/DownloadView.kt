/*
 * Shows one button that has three looks, chosen by downloadInfo. With no info it asks to download,
 * during a download it shows a progress bar, sizes and a cancel link, and once DownloadManager
 * reports success it asks to install. Callers set the three click callbacks and premium, then
 * assign downloadInfo. Each assignment rebuilds the background, text, visibility and listeners.
 * The callbacks are read when a click happens, so they can be replaced at any time.
 */
package mini.tools.minecraftbuildings.presentation.widget

import android.app.DownloadManager
import android.content.Context
import android.os.Build
import android.text.format.Formatter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.view.setSingleClickListener
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.binding.ItemProgressBinding
import mini.tools.minecraftbuildings.R
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import kotlin.math.max

class DownloadView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    /**
     * Inflating with attach set to true adds the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding = ItemProgressBinding.inflate(LayoutInflater.from(context), this, true)

    private val tvCenter: AppCompatTextView get() = binding.tvCenter
    private val ivAd: AppCompatImageView get() = binding.ivAd

    private val groupDownloadInfo: Group get() = binding.groupDownloadInfo
    private val tvCancel: AppCompatTextView get() = binding.tvCancel
    private val tvDownloadInfo: AppCompatTextView get() = binding.tvDownloadInfo
    private val progressBar: LinearProgressIndicator get() = binding.progressBar

    var onClickDownload: (() -> Unit)? = null
    var onClickPlay: (() -> Unit)? = null
    var onClickCancel: (() -> Unit)? = null

    var downloadInfo: DownloadInfo? = null
        set(value) {
            field = value
            // A finished download shows the install button. Any other non-null status shows
            // progress, and null shows the download button.
            if (value?.status == DownloadManager.STATUS_SUCCESSFUL) {
                setBackgroundResource(R.drawable.bg_button_play)
                tvCenter.isVisible = true
                // This label comes from a different module's string resources than the download
                // label.
                tvCenter.text = tvCenter.resources.getString(mini.moon.recommendation.R.string.common_install)
                groupDownloadInfo.isGone = true
                tvCancel.setOnClickListener(null)
                setSingleClickListener { onClickPlay?.invoke() }

                setRippleEnabled(true)
                ivAd.isVisible = false
            } else if (value != null) {
                setBackgroundResource(R.drawable.bg_button_downloading)
                tvCenter.isVisible = false
                groupDownloadInfo.isVisible = true
                // Negative downloaded bytes count as zero, and a total of zero or less gives zero.
                // For example, 512 of 2048 bytes gives 512*100/2048 = 25.
                val progress = value.let {
                    if (it.totalBytes > 0) max(
                        it.downloadedBytes,
                        0
                    ) * 100 / it.totalBytes else 0
                }.toInt()
                progressBar.progress = progress

                tvDownloadInfo.text = resources.getString(
                    R.string.download_info,
                    "${progress}%",
                    value.let { Formatter.formatFileSize(context, max(it.downloadedBytes, 0L)) },
                    value.let { Formatter.formatFileSize(context, max(it.totalBytes, 0L)) }
                )

                // Clearing the whole-view click here leaves the cancel link as the only tap target
                // while a download runs.
                setOnClickListener(null)
                tvCancel.setSingleClickListener { onClickCancel?.invoke() }

                setRippleEnabled(false)
                ivAd.isVisible = false
            } else {
                setBackgroundResource(R.drawable.bg_primary_button)
                tvCenter.isVisible = true
                tvCenter.text = tvCenter.resources.getString(R.string.common_download)
                groupDownloadInfo.isGone = true
                tvCancel.setOnClickListener(null)
                setSingleClickListener { onClickDownload?.invoke() }

                setRippleEnabled(true)
                // The ad marker uses premium as it is at the moment of assignment, so premium must
                // be set before downloadInfo to take effect.
                ivAd.isVisible = premium
            }
        }

    /**
     * Changing this alone does not redraw anything until downloadInfo is assigned again.
     */
    var premium: Boolean = false

    init {
        // The view sizes itself to full width and a fixed 56dp height, which replaces any layout
        // params from the inflating XML.
        layoutParams = ConstraintLayout.LayoutParams(
            MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.dp_56)
        )
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_16)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.dp_8)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        setBackgroundResource(R.drawable.bg_primary_button)

        // Resolves the theme's borderless selectable background so the cancel link gets its own
        // touch feedback.
        val outValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue, true
        )

        tvCancel.setBackgroundResource(outValue.resourceId)
    }

    /**
     * View foreground can only be set from API 23, so older devices never get the ripple overlay.
     */
    private fun setRippleEnabled(enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = if (enable) ContextCompat.getDrawable(
                context,
                R.drawable.fg_ripple
            ) else null
        }
    }
}
