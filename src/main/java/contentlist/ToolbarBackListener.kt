/*
 * Navigates back when the toolbar's navigation button is clicked.
 */
package contentlist

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.view.runAfter

class ToolbarBackListener(
    toolbar: Toolbar,
    private val fragment: ContentListFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clicks stay blocked for 300 ms so a fast double tap cannot go back twice.
        view.isClickable = false
        fragment.goBack()
        view.runAfter(300L) {
            view.isClickable = true
        }
    }
}
