package ads

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Marks a native ad request as done, whether or not an ad came.
 */
class DoneCallback(private val done: AtomicBoolean) : Runnable {
    override fun run() {
        done.set(true)
    }
}
