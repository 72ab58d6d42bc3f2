package ads

import android.annotation.SuppressLint
import android.app.Application
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager

/**
 * Holds the two app-open managers once the start-up has set up the ads; each is made on first use
 * and kept as the manager's own instance.
 */
class AdManagers(val application: Application) {
    val admobManager: Lazy<AdmobOpenAppManager> = lazy {
        AdmobOpenAppManager.instance ?: AdmobOpenAppManager(application).also { AdmobOpenAppManager.instance = it }
    }
    val adxManager: Lazy<AdxOpenAppManager> = lazy {
        AdxOpenAppManager.instance ?: AdxOpenAppManager(application).also { AdxOpenAppManager.instance = it }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AdManagers? = null
    }
}
