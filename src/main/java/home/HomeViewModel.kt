/*
 * Holds the home screen state as LiveData: content cards that start as five defaults, a menu
 * merged from four built-in entries and the remote list, a hide-unsupported flag and a one-shot
 * event stream. Construction may send that event, records the first open, and starts two
 * coroutines in viewModelScope. Extension functions in this package run those loads and write
 * their results back into these fields.
 */
package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.LaunchState
import app.config2.ContentMeta
import app.config2.DownloadRepository
import app.content.MenuItemType
import app.core.MiniMoonApp
import app.data.mapper.ContentMapper
import app.data.mapper.PackMapper
import app.lifecycle.TrackingHelper
import app.ui.base.BaseViewModel
import app.ui.model.HomeUiModel
import buildings.minecraft.pe.free.R
import contentdb.MainSharedPreferences
import app.livedata.MutableLiveEvent
import kotlinx.coroutines.launch
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import java.util.UUID

/*
 * Home
 */
class HomeViewModel(
    val mainRepo: DownloadRepository,
    val marketingRepo: LaunchState,
    val remoteConfigRepo: ContentMeta,
    val contentUiModelMapper: ContentMapper,
    val mainSharedPreferences: MainSharedPreferences,
    homeUiModelMapper: PackMapper,
) : BaseViewModel() {

    /**
     * Five default cards give the UI something to show until a successful load replaces the list
     * with up to ten mapped items.
     */
    val contentUiModels = MutableLiveData(
        Array(5) {
            ContentUiModel.Defaults.createDefault()
        }.asList()
    )

    /**
     * The built-in entries are used unchanged when the remote list maps to nothing or mapping
     * throws; otherwise the ones the remote list lacks are added to its front.
     */
    val menuItems = MutableLiveData(
        (arrayOf(
            HomeUiModel(
                UUID.randomUUID().toString(),
                MenuItemType.FUNCTION,
                homeUiModelMapper.applicationContext.getString(R.string.home_all_content),
                "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID_1",
                "content_pack",
                false
            ),
            HomeUiModel(
                UUID.randomUUID().toString(),
                MenuItemType.FUNCTION,
                homeUiModelMapper.applicationContext.getString(R.string.home_premium_content),
                "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID_2",
                "Premium",
                false
            ),
            HomeUiModel(
                UUID.randomUUID().toString(),
                MenuItemType.FUNCTION,
                homeUiModelMapper.applicationContext.getString(R.string.home_latest_content),
                "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID_3",
                "New",
                false
            ),
            HomeUiModel(
                UUID.randomUUID().toString(),
                MenuItemType.FUNCTION,
                homeUiModelMapper.applicationContext.getString(R.string.home_trending),
                "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID_4",
                "Trending",
                false
            )
        ).asList() as Collection<HomeUiModel>).let {
            // Any Throwable from reading or mapping the remote items is caught, so a bad remote
            // value cannot stop the view model from being built.
            try {
                homeUiModelMapper.mapList(
                    homeUiModelMapper.remoteConfigRepo.homeMenuItems
                ).takeIf { list -> list.isNotEmpty() }?.toMutableList()?.let { list ->
                    val addedList = if (it.size > 1) it.toMutableList().apply {
                        // Reversing before inserting each missing item at index 0 keeps the
                        // built-ins in their own order: A,B,C,D becomes D,C,B,A, and the inserts
                        // give A,B,C,D followed by the remote items.
                        reverse()
                    } else it.toList()
                    for (item in addedList) {
                        val indexes =
                            list.indexOfFirst { model -> item.type == model.type && item.data == model.data }
                        if (indexes == -1) list.add(
                            0,
                            item
                        )
                    }
                    list
                } ?: it
            } catch (e: Throwable) {
                TrackingHelper.trackException(
                    MiniMoonApp.instance!!,
                    "on_get_home_menu_items_error",
                    e,
                    null
                )
                // On failure the four built-in entries are used as they are.
                it
            }
        }
    )

    /**
     * Read once, when the view model is created.
     */
    val hideUnsupportedContent = MutableLiveData(mainSharedPreferences.isHideUnsupportedContent())
    val events: MutableLiveEvent<Unit> = MutableLiveEvent<Unit>()

    init {
        // lazy caches the answer, so the check below and the markFirstOpenDone decision both see
        // the value from before the flag is changed.
        val isFirstOpen = lazy { marketingRepo.isFirstOpen() }
        // The event goes out only when the sheet is enabled and this is not the first open.
        if (remoteConfigRepo.isRecommendationSheetEnabled && !isFirstOpen.value) {
            events.send(Unit)
        }
        // Marked after the check, so this launch still counts as the first open.
        if (isFirstOpen.value) {
            marketingRepo.markFirstOpenDone()
        }
        // Separate launches are needed because each collect suspends while its flow runs; in one
        // coroutine the second would wait for the first to end.
        viewModelScope.launch {
            getRecommendedContentList()
        }
        viewModelScope.launch {
            observeDownloadContentList()
        }
    }

}
