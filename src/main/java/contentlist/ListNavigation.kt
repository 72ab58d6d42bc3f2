package contentlist

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.content.detail.ContentDetailFragment
import mini.moon.core.presentation.ui.common.IntentActivity
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

/**
 * The one path to a list screen: IntentActivity hosting ContentListFragment. [type] is a category
 * key, "New", "Premium", "Trending", "Favorites", "Downloaded" or "Search" (with [keyword]).
 */
fun Fragment.openContentList(type: String, title: String?, keyword: String? = null) {
    val context = context ?: return
    startActivity(
        IntentActivity.createIntent(
            context, ContentListFragment::class.java,
            bundleOf("arg_content_type" to type, "arg_title" to title, "arg_keyword" to keyword)
        )
    )
}

/**
 * The one path from a list to a map's detail screen: IntentActivity hosting the detail fragment,
 * which reads the map from "arg_content". Nothing starts while the fragment is detached.
 */
fun Fragment.openContentDetail(item: ContentUiModel) {
    val context = context ?: return
    startActivity(
        IntentActivity.createIntent(context, ContentDetailFragment::class.java, bundleOf("arg_content" to item))
    )
}
