/*
 * Declares an ad that loads for a host activity, possibly returning null, then shows with separate
 * success and failure callbacks.
 */
package belnobex

import ads.RewardedAdManager.LoadRetryCallback
import ads.RewardedAdManager.RewardedShowCallback
import android.app.Activity

interface AdController {
    fun load(host: Activity, callback: LoadRetryCallback?): AdController?

    fun show(
        host: Activity, showCallback: RewardedShowCallback,
        failCallback: RewardedShowCallback
    )
}
