package app.data.mapper

import android.content.Context
import app.config2.ContentMeta
import app.ui.model.CategoryUiModel
import app.ui.model.ListItem
import app.content.ContentCategory
import app.util.ContextHelper
import adconfig.AdManager
import buildings.minecraft.pe.free.R
import java.util.ArrayList

/**
 * Repository for fetching and processing pack list data.
 */
class PackRepository(
    val applicationContext: Context,
    val remoteConfigRepo: ContentMeta,
    val oneSharedPreferences: ContextHelper
) {

    /**
     * Returns a processed list of available packs,
     * including premium and advanced flags if user is non-premium.
     */
    fun getPacks(): ArrayList<ListItem> {
        // There is one entry per ContentCategory value, in declaration order.
        val packNames = ContentCategory.values()
        var items = ArrayList<ListItem>(packNames.size)

        // A header over the categories, then each Category enum as a ListItem.Item
        items.add(ListItem.Header(null, R.string.common_categories))
        packNames.forEach { cat ->
            val pack = CategoryUiModel(
                id = cat.id.toString(),
                name = cat.title
            )
            items.add(ListItem.Item(pack))
        }

        // If not premium, process special entries (ads and advanced).
        if (items.isNotEmpty()) {
            // A missing flag reads as false, so the user is treated as non-premium.
            val premium = applicationContext.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
                .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)

            if (!premium) {
                val premiumPackIds = remoteConfigRepo.categories.toHashSet()
                // The shared AdManager is created on first use when none exists yet.
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(applicationContext)
                }
                val adManager = AdManager.instance!!
                // With the reward unit disabled this stays null, and no pack is flagged advanced.
                val advancedPackIds = if (adManager.isUnitEnabled("reward_advanced_feature"))
                    remoteConfigRepo.tags.toHashSet()
                else null

                items = ArrayList(items.map { entry ->
                    when {
                        // remove is true only the first time, so each id flags at most one entry.
                        // When an id is in both sets, the premium flag wins and the advanced check
                        // is skipped.
                        entry is ListItem.Item && premiumPackIds.remove(entry.value.id) ->
                            ListItem.Item(entry.value.copy(isPremium = true))

                        entry is ListItem.Item
                                && advancedPackIds?.remove(entry.value.id) == true -> {
                            val packId = entry.value.id
                            // For packId "7" the key is "pref_is_done_advanced_pack_7". Once that
                            // key is true, the pack stays unflagged.
                            val key = "pref_is_done_advanced_pack_$packId"
                            if (!oneSharedPreferences.getPrefs().getBoolean(key, false)) {
                                ListItem.Item(entry.value.copy(isAdvanced = true))
                            } else {
                                entry
                            }
                        }

                        else -> entry
                    }
                })
            }
        }
        return items
    }
}
