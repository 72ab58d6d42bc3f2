package views

import android.view.View

object ViewFinder {
    /** The view with [id] under [rootView], or null when the layout has none. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = rootView.findViewById(id)
}
