/*
 * Holds one content item and marks it installed. installContent launches a save of the mapped
 * item, flagged installed, on the IO dispatcher. Without waiting for that save, it fires
 * installEvent, republishes the content as installed and purchased, and sends a tracking event.
 * Whatever the save flow emits is dropped by IgnoreFlowCollector.
 */
package app.launcher

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.DownloadRepository
import app.core.MiniMoonApp
import app.data.mapper.ContentMapper
import app.livedata.MutableLiveEvent
import util.asDataState
import app.lifecycle.TrackingHelper
import app.ui.base.BaseViewModel
import app.ui.model.GuideUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

class MinecraftLauncherViewModel(
    content: ContentUiModel,
    private val mainRepo: DownloadRepository,
    private val contentUiModelMapper: ContentMapper,
) : BaseViewModel() {

    val contentLiveData = MutableLiveData(content)

    val installEvent = MutableLiveEvent<Unit>()
    /**
     * Built once from the constructor's content, so later changes to contentLiveData do not
     * rebuild these guides.
     */
    val detailItems = MutableLiveData(GuideUiModel.GuideFactory.buildGuides(content))

    fun getContent(): ContentUiModel = contentLiveData.value!!

    fun installContent() {
        // save content in database
        viewModelScope.launch {
            flow {
                val contentItem = contentUiModelMapper.toDomainModel(getContent())
                mainRepo.saveItems(arrayOf(contentItem.copy(isInstalled = true)))
                emit(Unit)
            }.asDataState()
                .flowOn(Dispatchers.IO)
                .collect(IgnoreFlowCollector)
        }

        installEvent.value = Unit
        contentLiveData.value = getContent().copy(isInstalled = true, isPurchased = true)
        // getContent() already returns the copy set on the line above, and the id map it builds
        // gains the device SDK level under api_version.
        TrackingHelper.trackEvent(MiniMoonApp.instance!!, "on_install_content_success", getContent().toIdMap().apply {
            this["api_version"] = Build.VERSION.SDK_INT.toString()
        })
    }
}
