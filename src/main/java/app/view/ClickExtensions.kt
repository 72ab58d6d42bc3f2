package app.view

import android.view.View

/** Runs [block] on this view's thread after [delayMillis]. */
fun View.runAfter(delayMillis: Long, block: () -> Unit) {
    postDelayed(block, delayMillis)
}
