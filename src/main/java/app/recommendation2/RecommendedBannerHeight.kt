/*
 * Returns the banner height from remote config, narrowed from Long to Int, or null when getLong
 * returns null.
 */
package app.recommendation2

import androidx.recyclerview.widget.RecyclerView

class RecommendedBannerHeight(private val owner: NativeAdListAdapter<Any, RecyclerView.ViewHolder>) :
    () -> Any? {

    override fun invoke(): Any? = owner.remoteConfigLazy.value.getLong("recommended_app_banner_height")?.toInt()
}
