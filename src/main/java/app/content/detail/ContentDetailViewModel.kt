package app.content.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import repository.AppRepository
import app.config.AdsConfig
import app.content.detail.guide.GuideItem
import app.ui.base.BaseViewModel
import app.livedata.MutableLiveEvent
import app.flow.mapData
import app.data.mapper.ContentMapper
import app.config2.ContentMeta
import app.config2.DownloadRepository
import app.usage.LimitedUsageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the detail screen state for one item; content starts as the passed model and is replaced
 * by repository updates.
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
    val content: LiveData<ContentUiModel> get() = currentContent

    /**
     * Null until a successful download state arrives.
     */
    var cooldownMillis: Long? = null

    val messageEvent = MutableLiveEvent<String>()
    val refreshEvent = MutableLiveEvent<Unit>()
    val uninstallEvent = MutableLiveEvent<Unit>()
    val closeEvent = MutableLiveEvent<Unit>()
    val guideItems = MutableLiveData(GuideItem.buildGuides(content))

    /**
     * Evaluated with the content current when the builder runs; later content updates don't
     * re-emit it.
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
     * A positive remote value wins, then the rule, then 3; e.g. remote 0 and no rule gives 3.
     */
    val limitedUsageCount: MutableLiveData<Int> = run {
        val prefsStore = limitedUsageManager.prefsStore
        // Positive remote value first, then the 'download' limit rule
        val initialAmount = (
            limitedUsageManager.remoteConfig.getLong("download_initial_amount")?.takeIf { it > 0L }?.toInt()
                ?: limitedUsageManager.rules["download"]?.initial
                ?: 3
            ).coerceAtLeast(0)
        // A stored count wins over initialAmount; negatives clamp to 0, and observeLimitedUsage
        // later overwrites it.
        MutableLiveData(
            prefsStore.prefs
                .getInt("pref_download_remain_amount", initialAmount)
                .coerceAtLeast(0)
        )
    }
    val downloadFinishedEvent = MutableLiveEvent<Unit>()
    private val downloading = AtomicBoolean()

    init {
        observeContent(content.id)
        viewModelScope.launch { observeLimitedUsage() }
    }

    private fun observeContent(contentId: Long) {
        viewModelScope.launch {
            mainRepo
                .observeDownload(contentId)
                .flowOn(Dispatchers.IO)
                .mapData { it?.let { contentUiModelMapper.toUiModel(it) } }
                .collect { state ->
                    state.ifSuccess {
                        // Only successful states replace the content; other states keep the last
                        // value.
                        currentContent.value = it
                    }
                }
        }
    }

    private suspend fun observeLimitedUsage() {
        limitedUsageManager.observeRemainingDownloads()
            .collect {
                limitedUsageCount.value = it
            }
    }

    /**
     * Content download function
     */
    fun downloadContent() = viewModelScope.launch {
        // Uses the latest observed content, not the constructor argument.
        val contentUiModel = currentContent.value ?: return@launch
        val contentModel = contentUiModelMapper.toDomainModel(contentUiModel)

        // saveItems finishes before insertItem starts.
        withContext(Dispatchers.IO) {
            mainRepo.saveItems(arrayOf(contentModel))
        }

        mainRepo
            .insertItem(contentModel)
            .flowOn(Dispatchers.IO)
            .collect { state ->
                state.ifSuccess(UpdateCooldownMillisAction(this@ContentDetailViewModel))
                state.ifError(ReportDownloadErrorAction(this@ContentDetailViewModel, contentModel))
            }
    }

    /**
     * Removes the current content and notifies the screen.
     */
    fun uninstallContent() = viewModelScope.launch {
        val contentUiModel = currentContent.value ?: return@launch
        withContext(Dispatchers.IO) {
            mainRepo.uninstallItem(contentUiModelMapper.toDomainModel(contentUiModel))
        }
        // Posted only after uninstallItem returns.
        uninstallEvent.postValue(Unit)
    }

    /**
     * Whether the content is paid and not purchased yet.
     */
    fun isLimitedUsage(): Boolean {
        // With premium disabled every item counts as free.
        if (coreRemoteConfigRepo.isPremiumDisabled()) return false

        val content = currentContent.value ?: return false
        // A missing price counts as free; e.g. price 0.99 and not purchased gives true.
        return (content.price ?: 0.0) > 0.0 && !content.isPurchased
    }
}
