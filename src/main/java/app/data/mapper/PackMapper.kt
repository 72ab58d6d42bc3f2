package app.data.mapper

import android.content.Context
import android.content.pm.PackageManager
import app.content.HomeMenuItem
import app.content.MenuItemType
import app.config2.ContentMeta
import app.data.base.Mapper
import app.ui.model.HomeUiModel
import java.util.ArrayList
import java.util.UUID

/**
 * Maps between HomeMenuItem and HomeUiModel for UI presentation.
 */
class PackMapper(
    val applicationContext: Context,
    val remoteConfigRepo: ContentMeta
) : Mapper<HomeMenuItem, HomeUiModel>() {

    /**
     * Converts a [HomeMenuItem] to a [HomeUiModel] for UI display.
     */
    override fun map(domain: HomeMenuItem): HomeUiModel {
        // Unlike mapList, this applies no filtering, so unsupported and installed apps are mapped
        // too.
        return domain.toRecord()
    }

    /**
     * Maps a list of [HomeMenuItem]s to a list of [HomeUiModel]s, skipping unsupported items
     * and apps that are already installed on the device.
     */
    override fun mapList(list: List<HomeMenuItem>): ArrayList<HomeUiModel> {
        // Input order is kept, and dropped items leave no gap in the result.
        return list.mapNotNullTo(ArrayList()) { item ->
            when {
                item.type == MenuItemType.UNSUPPORTED -> null
                // An APP item with null data falls through to the else branch and is mapped
                // without an install check.
                item.type == MenuItemType.APP && item.data != null -> {
                    // Check if app is installed
                    val isInstalled = try {
                        // This throws NameNotFoundException when the package is not found, which
                        // is treated as not installed.
                        applicationContext.packageManager.getPackageInfo(item.data!!, 0)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    // Only map if not installed
                    if (!isInstalled) item.toRecord() else null
                }
                else -> item.toRecord()
            }
        }
    }

    /**
     * toRecord assigns a fresh random UUID on every call, so ids differ between mappings and
     * cannot match items across lists. A null isAd becomes false.
     */
    companion object {
        /**
         * Converts HomeMenuItem to HomeUiModel.
         */
        private fun HomeMenuItem.toRecord(): HomeUiModel =
            HomeUiModel(
                id = UUID.randomUUID().toString(),
                type = type,
                name = name,
                thumbnailUrl = thumbnailUrl,
                data = data,
                isAd = isAd ?: false
            )
    }
}
