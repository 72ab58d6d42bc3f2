/*
 * Ad loader contract: withCallback may return null; show reports through AdListener2.
 */
package belnobex

import android.app.Activity

interface AdLoader2 {
    fun show(activity: Activity, callback: AdListener2)

    fun withCallback(
        activity: Activity,
        callback: AdLoadCallback?
    ): AdLoader2?
}
