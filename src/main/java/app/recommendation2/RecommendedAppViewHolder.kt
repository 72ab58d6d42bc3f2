/*
 * Base holder for one recommended-app row. bind logs a view event, and handleClick opens the app's
 * store page and then logs a click, both keyed by package name. Subclasses call super.bind before
 * filling their views.
 */
package app.recommendation2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mini.moon.recommendation.ItemRecommendedApp
import app.lifecycle.TrackingHelper

abstract class RecommendedAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var boundPackageName: String? = null
    val context: Context get() = itemView.context

    // Reports a view only once per bound package
    open fun bind(app: ItemRecommendedApp) {
        // A recycled holder bound again to the same package sends nothing, while a new package is
        // recorded and reported.
        if (boundPackageName != app.packageName) {
            boundPackageName = app.packageName
            TrackingHelper.trackEvent(context, "view_recommended_app", hashMapOf("package_name" to app.packageName))
        }
    }

    fun handleClick(app: ItemRecommendedApp) {
        TrackingHelper.openPlayStore(context, app.packageName)
        TrackingHelper.trackEvent(context, "click_recommended_app", hashMapOf("package_name" to app.packageName))
    }
}
