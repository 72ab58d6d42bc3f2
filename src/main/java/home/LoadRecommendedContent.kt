/*
 * Collects the repository's full list, mapped to UI models on the IO dispatcher, as the main
 * source of the home cards. Success replaces the cards with up to ten items. On error, when the
 * device reports a connection, it falls back to the Trending path load. Each error is logged with
 * the version name, user agent and hide flag.
 */
package home

import app.core.MiniMoonApp
import app.datastate.DataState
import app.lifecycle.TrackingHelper
import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.internal.MinecraftVersion
import util.mapSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

/*
 * Load available recommended content
 */
suspend fun HomeViewModel.getRecommendedContentList() {
    mainRepo.observeAll().mapSuccess {
        contentUiModelMapper.mapList(it)
    }.flowOn(Dispatchers.IO).collect(object : FlowCollector<DataState<List<ContentUiModel>>> {
        override suspend fun emit(value: DataState<List<ContentUiModel>>) {
            setLoading(value is DataState.Loading)
            value.ifSuccess {
                contentUiModels.value = it.take(10)
            }
            value.ifError {
                // This is true only when the service exists, there is an active network and it is
                // connected or connecting; a null at any step gives false.
                val isOnline =
                    (MiniMoonApp.instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                        ?.activeNetworkInfo?.isConnectedOrConnecting == true
                if (isOnline) {
                    // Launching the fallback separately keeps its collection from suspending this
                    // emit, so later states from the main flow are still handled.
                    viewModelScope.launch {
                        getContentListFromLocal()
                    }
                }
                TrackingHelper.trackException(
                    MiniMoonApp.instance!!,
                    "on_get_trending_list_error",
                    it,
                    hashMapOf(
                        "minecraft_version" to MinecraftVersion.lastVersionName(),
                        "user_agent" to remoteConfigRepo.userAgent,
                        "is_hide_unsupported_content" to mainSharedPreferences.isHideUnsupportedContent()
                            .toString()
                    )
                )
            }
        }
    })
}
