/*
 * Holds the state of one content item's detail screen and turns user actions into repository
 * calls. The shown item lives in currentContent, which the download, uninstall, favorite, cancel
 * and purchase paths read and map to a domain model before writing through mainRepo. Init starts
 * three collectors: download state for the item id, the remaining free-download count, and
 * purchases. A download request first checks isLimitedUsage, then spends one free download from
 * limitedUsageCount and stores it through limitedUsageManager. When none are left, the downloading
 * flag records the refusal so that onRewardSuccess can retry after a rewarded ad adds
 * downloadRewardAmount.
 */
package app.content.detail

import androidx.lifecycle.LiveData
import mini.moon.ads.rewarded.model.MiniRewardResult
import mini.moon.ads.rewarded.model.MiniRewardStatus
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import repository.AppRepository
import app.config.AdsConfig
import app.ui.model.GuideUiModel.GuideFactory
import app.ui.base.BaseViewModel
import app.livedata.MutableLiveEvent
import util.mapSuccess
import util.asDataState
import app.data.mapper.ContentMapper
import app.config2.ContentMeta
import app.config2.DownloadRepository
import app.usage.LimitedUsageManager
import app.billing.PriceQuery
import app.core.MiniMoonApp
import app.lifecycle.TrackingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The content parameter seeds currentContent, guideItems and the observed id once; later changes
 * to the shown item come through content.value, not this parameter.
 */
class ContentDetailViewModel(
    content: ContentUiModel,
    val mainRepo: DownloadRepository,
    val remoteConfigRepo: ContentMeta,
    val contentUiModelMapper: ContentMapper,
    val billingRepository: AppRepository,
    val limitedUsageManager: LimitedUsageManager,
    val coreRemoteConfigRepo: AdsConfig
) : BaseViewModel() {

    private val currentContent = MutableLiveData(content)
    /**
     * This is the same MutableLiveData as currentContent, so writes through content, as in
     * observePurchasedContent, change what every other method reads.
     */
    val content: MutableLiveData<ContentUiModel> get() = currentContent

    /**
     * No method of this class reads or writes downloadId.
     */
    var downloadId: Long? = null

    val messageEvent = MutableLiveEvent<String>()
    val refreshEvent = MutableLiveEvent<Unit>()
    val uninstallEvent = MutableLiveEvent<Unit>()
    val closeEvent = MutableLiveEvent<Unit>()
    /**
     * The guides are built once from the constructor's item and are not rebuilt when content
     * changes.
     */
    val guideItems = MutableLiveData(GuideFactory.buildGuides(content))

    /**
     * The builder emits one value and then completes, so a later purchase does not update this
     * flag.
     */
    val isEnabledLimitedUsage: LiveData<Boolean> = liveData {
        emit(!isLimitedUsage() && limitedUsageManager.isEnabled())
    }

    /**
     * Number of downloads per reward from remote config.
     * Resolves from the 'download_reward_amount' key, falling back to limit rule.
     */
    val downloadRewardAmount: Int = (
        limitedUsageManager.remoteConfig.getLong("download_reward_amount")?.takeIf { it > 0L }?.toInt()
            ?: limitedUsageManager.rules["download"]?.count
            ?: 3
        ).coerceAtLeast(1)

    /**
     * The stored remaining count wins, and initialAmount applies only when nothing is stored. For
     * example, a remote value of 0 is skipped, a rule initial of 5 gives 5, and a stored -2 is
     * shown as 0.
     */
    val limitedUsageCount: MutableLiveData<Int> = run {
        val prefsStore = limitedUsageManager.prefsStore
        // Positive remote value first, then the 'download' limit rule
        val initialAmount = (
            limitedUsageManager.remoteConfig.getLong("download_initial_amount")?.takeIf { it > 0L }?.toInt()
                ?: limitedUsageManager.rules["download"]?.initial
                ?: 3
            ).coerceAtLeast(0)
        MutableLiveData(
            prefsStore.prefs
                .getInt("pref_download_remain_amount", initialAmount)
                .coerceAtLeast(0)
        )
    }
    /**
     * Fires only when a download request is refused because no free downloads are left.
     */
    val downloadFinishedEvent = MutableLiveEvent<Unit>()
    /**
     * Set only on that refusal; onRewardSuccess clears it with getAndSet, so one refusal leads to
     * at most one retry.
     */
    val downloading = AtomicBoolean()

    /**
     * The collectors run in viewModelScope until the view model is cleared, and observeContent
     * keeps watching the constructor's id even if content changes.
     */
    init {
        observeContent(content.id)
        viewModelScope.launch { observeLimitedUsage() }
        viewModelScope.launch { observePurchasedContent() }
    }

    private fun observeContent(contentId: Long) {
        // One DownloadStateObserver handles every success state for this id; error states from
        // observeDownload are ignored here.
        val downloadStateObserver = DownloadStateObserver(this, contentId)
        viewModelScope.launch {
            mainRepo
                .observeDownload(contentId)
                .flowOn(Dispatchers.IO)
                .mapSuccess { it?.let { contentUiModelMapper.map(it) } }
                .collect { state ->
                    state.ifSuccess {
                        // The value can be null, because the mapper runs only on a non-null item
                        // and null passes through.
                        downloadStateObserver(it)
                    }
                }
        }
    }

    private suspend fun observeLimitedUsage() {
        limitedUsageManager.observeRemainingDownloads()
            .collect {
                // Each emission from the manager replaces the local value, including values
                // written by requestDownloadContent or onRewardResult.
                limitedUsageCount.value = it
            }
    }

    /**
     * Content download function
     */
    fun downloadContent() = viewModelScope.launch {
        // Without loaded content, nothing is saved or downloaded.
        val contentUiModel = currentContent.value ?: return@launch
        val contentModel = contentUiModelMapper.toDomainModel(contentUiModel)

        // The item is saved on IO before insertItem is collected, so the insert starts only after
        // the save returns.
        withContext(Dispatchers.IO) {
            mainRepo.saveItems(arrayOf(contentModel))
        }

        mainRepo
            .insertItem(contentModel)
            .flowOn(Dispatchers.IO)
            .collect { state ->
                state.ifSuccess(UpdateDownloadIdAction(this@ContentDetailViewModel))
                state.ifError(ReportDownloadErrorAction(this@ContentDetailViewModel, contentModel))
            }
    }

    /**
     * Removes the current content; success fires uninstallEvent and errors are posted.
     */
    fun uninstallContent() = viewModelScope.launch {
        // Without loaded content, nothing is written.
        val contentUiModel = currentContent.value ?: return@launch
        val contentModel = contentUiModelMapper.toDomainModel(contentUiModel)
        // The uninstall call runs inside a flow so asDataState can turn its outcome into the state
        // checked below, and flowOn moves the call to IO.
        flow { emit(mainRepo.uninstallItem(contentModel)) }.asDataState()
            .flowOn(Dispatchers.IO)
            .collect { value ->
                value.ifSuccess { uninstallEvent.value = Unit }
                value.ifError { postError(it) }
            }
    }

    /**
     * Under limited usage, billing decides the outcome; otherwise the free-download count is spent.
     */
    fun requestDownloadContent() = viewModelScope.launch {
        if (isLimitedUsage()) {
            // Only the first value of the purchase flow is read.
            val isPurchased = billingRepository.isPurchased("content").first()
            if (isPurchased == true) {
                val billingDataSource = billingRepository.billingDataSource
                // The !! throws if skuDetailsMap has no "content" entry.
                val skuDetailsFlow = billingDataSource.skuDetailsMap["content"]!!
                // For a purchased paid item, the price text produced by PriceQuery is sent as a
                // message.
                messageEvent.value = PriceQuery(skuDetailsFlow, billingDataSource).first()
            } else {
                // For an unpurchased item, the screen is asked to refresh and a billing error is
                // tracked.
                refreshEvent.value = Unit
                TrackingHelper.trackError(MiniMoonApp.instance,
                        "billing_error",
                        "Can not purchase",
                        null)
            }
        } else {
            val success: Boolean
            // With limits on and 2 left, the count drops to 1 both in LiveData and in storage, and
            // the download starts. At 0 nothing is spent and the refusal path runs. With limits
            // off, every request downloads.
            if (limitedUsageManager.isEnabled()) {
                val remaining = limitedUsageCount.value ?: 0
                if (remaining > 0) {
                    limitedUsageCount.value = remaining.minus(1)
                    limitedUsageManager.setRemaining(remaining.minus(1))
                    success = true
                } else {
                    success = false
                }
            } else {
                success = true
            }
            if (success) {
                downloadContent()
            } else {
                // The flag is set before the event fires, so a later onRewardSuccess finds it set.
                downloading.set(true)
                downloadFinishedEvent.value = Unit
            }
        }
    }

    fun toggleFavorite() = viewModelScope.launch {
        // Saves on IO. Every resulting state is ignored, so failures while toggling are not reported.
        flow {
            val content = currentContent.value ?: return@flow
            var contentModel = contentUiModelMapper.toDomainModel(content)
            // A null favoriteInfo becomes one stamped with the current time, and an existing one
            // is cleared.
            contentModel = contentModel.copy(
                    favoriteInfo = if (contentModel.favoriteInfo == null) FavoriteInfo(System.currentTimeMillis()) else null)
            mainRepo.saveItems(arrayOf(contentModel))
            emit(Unit)
        }.asDataState()
                .flowOn(Dispatchers.IO)
                .collect { }
    }

    /**
     * Cancels the download of the shown content; every state, errors included, is dropped.
     */
    fun cancelDownload() = viewModelScope.launch {
        // content is the same LiveData as currentContent, so without a loaded item nothing is
        // deleted.
        val contentUiModel = content.value ?: return@launch
        val contentModel = contentUiModelMapper.toDomainModel(contentUiModel)
        mainRepo.deleteItem(contentModel)
            .flowOn(Dispatchers.IO).collect { }
    }

    /**
     * Suspends for as long as purchasesFlow keeps emitting; a purchase of "content" saves the
     * current content as purchased and not installed, then downloads it.
     */
    private suspend fun observePurchasedContent() {
        // Each emission that contains "content" saves and downloads again, so repeated emissions
        // repeat the work.
        billingRepository.billingDataSource.purchasesFlow.collect { value ->
            if (!value.contains("content")) return@collect
            flow {
                val content = content.value ?: return@flow
                val updatedContent = content.copy(isPurchased = true, isInstalled = false)
                mainRepo.saveItems(arrayOf(contentUiModelMapper.toDomainModel(updatedContent)))
                // The flow runs on IO, so the state update and the download start are moved to Main.
                withContext(Dispatchers.Main) {
                    this@ContentDetailViewModel.content.value = updatedContent
                    downloadContent()
                }
                emit(Unit)
            }.asDataState()
                .flowOn(Dispatchers.IO)
                .collect { }
            // Tracked after the inner flow completes, using the id map of the item shown at that
            // moment; params are null when no item is loaded.
            TrackingHelper.trackEvent(MiniMoonApp.instance,
                    "content_purchase_successfully",
                    content.value?.toIdMap())
        }
    }

    /**
     * A rewarded ad that reports success adds the reward's downloads to the count left.
     */
    fun onRewardResult(reward: MiniRewardResult) {
        if (reward.status == MiniRewardStatus.SUCCESS) {
            // For example, 0 left and a reward amount of 3 gives 3, which is both shown and
            // stored.
            val count = (limitedUsageCount.value ?: 0) + downloadRewardAmount
            limitedUsageCount.value = count
            limitedUsageManager.setRemaining(count)
        }
    }

    /** Back from the success screen: a download refused for want of free downloads starts now. */
    fun onRewardSuccess() {
        // getAndSet clears the flag atomically, so a second call does nothing until another
        // refusal sets it again.
        if (downloading.getAndSet(false)) requestDownloadContent()
    }

    /**
     * A reward error leaves the count and the downloading flag unchanged.
     */
    fun onRewardError() = Unit

    /**
     * Whether the content is paid and not purchased yet.
     */
    fun isLimitedUsage(): Boolean {
        // When premium is disabled every item counts as free.
        if (coreRemoteConfigRepo.isPremiumDisabled()) return false

        val content = currentContent.value ?: return false
        // A null price counts as 0.0, so only a positive price on an unpurchased item is limited;
        // for example, 1.99 with isPurchased false gives true.
        return (content.price ?: 0.0) > 0.0 && !content.isPurchased
    }
}
