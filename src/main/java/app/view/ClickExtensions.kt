package app.view

import android.os.SystemClock
import android.view.View

/** Runs [block] on this view's thread after [delayMillis]. */
fun View.runAfter(delayMillis: Long, block: () -> Unit) {
    postDelayed(block, delayMillis)
}

/** A click listener that ignores clicks coming within 500 ms of the last one it ran. */
fun View.setSingleClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500L) {
            lastClick = now
            onClick(view)
        }
    }
}
