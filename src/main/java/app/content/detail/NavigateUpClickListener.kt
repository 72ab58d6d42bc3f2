/*
 * Click handler that disables the view, asks the fragment to go back, and passes a 300L value and
 * a ReenableClickAction to a helper. ReenableClickAction makes the view clickable again when
 * invoked.
 */
package app.content.detail

import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Navigates back and keeps the view unclickable for 300 ms.
 */
class NavigateUpClickListener(toolbar: Toolbar, private val fragment: ContentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        v.isClickable = false
        fragment.goBack()
        androidx.lifecycle.k_2.f(v, 300L, NavigateUpClickListener.ReenableClickAction(v))
    }

    class ReenableClickAction(private val v: View?) : Function0<Unit> {
        override fun invoke() {
            v?.isClickable = true
        }
    }
}
