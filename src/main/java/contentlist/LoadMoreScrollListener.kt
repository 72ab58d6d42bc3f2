/*
 * Asks the fragment's view model for the next page when the grid is scrolled to its end.
 */
package contentlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(private val fragment: ContentListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // Nothing happens while a load is running or when the layout manager is not a
        // LinearLayoutManager; the fragment's GridLayoutManager is one.
        if (fragment.viewModel.loading.value == true || layoutManager == null) {
            return
        }
        // Loads the next page once the last item is completely visible
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (lastCompletelyVisibleItemPosition == fragment.adapter.itemCount - 1) {
            val content = fragment.viewModel.combinedContent.value
            val lastItem = content?.lastOrNull()

            // Also loads when there is no content yet; loading stops once the last item is an
            // empty one.
            if (content == null || lastItem == null || lastItem.isEmpty.not()) {
                fragment.viewModel.loadContent()
            }
        }
    }
}
