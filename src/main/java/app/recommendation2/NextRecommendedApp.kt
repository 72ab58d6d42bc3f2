/*
 * Picks the next recommended app from the adapter's list in round-robin order.
 */
package app.recommendation2

import androidx.recyclerview.widget.RecyclerView
import mini.moon.recommendation.ItemRecommendedApp

class NextRecommendedApp(private val owner: NativeAdListAdapter<Any, RecyclerView.ViewHolder>) :
    () -> ItemRecommendedApp? {

    override fun invoke(): ItemRecommendedApp? {
        val appList = owner.getAppList()
        return when {
            appList.isEmpty() -> null
            // A single app is returned without rotating the list.
            appList.size == 1 -> appList.firstOrNull()
            else -> {
                // With two or more apps, the head moves to the tail and is returned, so [A, B, C]
                // yields A and leaves [B, C, A].
                appList.removeFirstOrNull()?.apply { appList.addLast(this) }
            }
        }
    }
}
