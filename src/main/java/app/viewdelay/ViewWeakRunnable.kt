/*
 * Runs an action only while the weakly held view is still reachable, discarding any Exception the
 * action throws.
 */
package app.viewdelay

import android.view.View
import androidx.appcompat.widget.x1_2
import java.lang.ref.WeakReference

class ViewWeakRunnable constructor(view: View, private val action: x1_2) :
    Runnable {

    private val viewRef: WeakReference<View> = WeakReference<View>(view)

    override fun run() {
        if (viewRef.get() != null) {
            try {
                action.run()
            } catch (e: Exception) {
            }
        }
    }
}
