package app.content.detail

import app.billing.PriceQuery
import app.core.MiniMoonApp
import app.lifecycle.TrackingHelper
import kotlinx.coroutines.flow.first

class RequestDownloadContentJob(private val viewModel: ContentDetailViewModel) {
    suspend fun requestDownloadContent() {
        // Under limited usage, billing decides the outcome. If "content" is purchased, its SKU
        // details become a message. Otherwise a refresh is requested.
        if (viewModel.isLimitedUsage) {
            val isPurchased = viewModel.billingRepository.isPurchased("content").first()
            if (isPurchased == true) {
                val billingDataSource = viewModel.billingRepository.billingDataSource
                // Throws if no SKU details are registered for "content".
                val skuDetailsFlow = billingDataSource.skuDetailsMap["content"]!!
                viewModel.messageEvent.value = PriceQuery(skuDetailsFlow, billingDataSource).first()
            } else {
                viewModel.refreshEvent.value = Unit
                TrackingHelper.trackError(MiniMoonApp.instance,
                        "billing_error",
                        "Can not purchase",
                        null)
            }
        } else {
            val success: Boolean
            if (viewModel.limitedUsageManager.isEnabled()) {
                // A missing count counts as zero, so the download is refused.
                val remaining = viewModel.remainingDownloads.value ?: 0
                if (remaining > 0) {
                    // The live value and the stored count both drop by one before downloading; for
                    // example 3 leaves 2.
                    viewModel.remainingDownloads.value = remaining.minus(1)
                    viewModel.limitedUsageManager.setRemaining(remaining.minus(1))
                    success = true
                } else {
                    success = false
                }
            } else {
                success = true
            }
            if (success) {
                viewModel.downloadContent()
            } else {
                // With no downloads left, downloading is set and the finished event fires, but no
                // download starts.
                viewModel.downloading.set(true)
                viewModel.downloadFinishedEvent.value = Unit
            }
        }
    }
}
