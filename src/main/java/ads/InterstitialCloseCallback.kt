/*
 * Listens to a shown interstitial, recording when an ad was last seen and setting the show counter
 * to 1. Opening and closing both update these values, while afterShow runs only on close or on
 * error.
 */
package ads

import belnobex.AdListener2

class InterstitialCloseCallback(
    private val afterShow: Runnable?,
    private val callback: InterstitialLoader2,
    private val loader: InterstitialLoader
) : AdListener2 {
    
    override fun onOpened() {
        val now = System.currentTimeMillis()
        callback.configManager.lastTime = now
        loader.configManager.count = 1
    }
    
    override fun onClosed() {
        val now = System.currentTimeMillis()
        callback.configManager.lastTime = now
        loader.configManager.count = 1
        afterShow?.run()
    }
    
    override fun onError(message: String) {
        afterShow?.run()
    }
}
