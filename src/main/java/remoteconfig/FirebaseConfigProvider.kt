package remoteconfig

import android.os.Handler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FirebaseConfigProvider : ConfigProvider {
    private val firebaseInstance by lazy { FirebaseRemoteConfig.getInstance() }
    var listener: Runnable? = null

    // Missing or non-boolean keys yield false, never null.
    override fun getBoolean(key: String?): Boolean? = firebaseInstance.getBoolean(key!!)

    // Absent keys read as 0, so a stored zero and a missing key look the same.
    override fun getLong(config: String): Long? = firebaseInstance.getLong(config)

    // Absent keys read as an empty string, never null.
    override fun getString(config: String): String? = firebaseInstance.getString(config)

    /**
     * Must run on a thread with a Looper, because the timeout uses the no-argument Handler
     * constructor.
     */
    override fun fetch(listener: Runnable?) {
        // Whichever of the task callbacks or the timeout fires first runs the listener; each path
        // clears it, so it runs at most once.
        this.listener = listener
        val remoteConfig = firebaseInstance
        val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(900L).build()
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                // On success the complete callback also fires, but by then the listener is null.
                this.listener?.run()
                this.listener = null
            }
            .addOnFailureListener {
                this.listener?.run()
                this.listener = null
            }
            .addOnCompleteListener {
                this.listener?.run()
                this.listener = null
            }
        // Release the waiting listener if the fetch takes longer than 15 seconds
        Handler().postDelayed({
            // Does nothing if a task callback already ran the listener.
            this.listener?.run()
            this.listener = null
        }, 15000L)
    }
}
