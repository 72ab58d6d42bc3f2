package remoteconfig

import android.os.Handler
import com.google.android.gms.tasks.Tasks
import k7.i_2
import n7.h_2
import org.json.JSONException

class FirebaseConfigProvider : ConfigProvider {
    private val firebaseInstance by lazy {
        val app = c6.d_2.b()
        app.a()
        (app.d.e(h_2::class.java) as h_2).c()
    }
    var listener: Runnable? = null

    override fun getBoolean(key: String?): Boolean? {
        val handler = firebaseInstance.g
        val value = o7.e_2.c(handler.c, key)
        if (value != null) {
            // A primary value counts only if it matches one of the two patterns; otherwise the
            // fallback source is tried.
            if (o7.e_2.e.matcher(value).matches()) {
                // Only a primary-source hit is passed to handler.a; fallback hits never are.
                handler.a(o7.e_2.b(handler.c), key)
                return true
            }
            if (o7.e_2.f.matcher(value).matches()) {
                handler.a(o7.e_2.b(handler.c), key)
                return false
            }
        }
        val fallbackValue = o7.e_2.c(handler.d, key)
        if (fallbackValue != null) {
            if (o7.e_2.e.matcher(fallbackValue).matches()) {
                return true
            } else if (!o7.e_2.f.matcher(fallbackValue).matches()) {
                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key)
            }
        } else {
            String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key)
        }
        // Missing or non-boolean keys yield false, never null.
        return false
    }

    override fun getLong(config: String): Long? {
        val handler = firebaseInstance.g
        val primaryConfigs = o7.e_2.b(handler.c)
        val value: Long? = if (primaryConfigs != null) {
            try {
                primaryConfigs.b.getLong(config)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        if (value != null) {
            // As in getBoolean, only a primary-source hit is passed to handler.a.
            handler.a(o7.e_2.b(handler.c), config)
            return value
        }
        val fallbackConfigs = o7.e_2.b(handler.d)
        var fallbackValue: Long? = null
        if (fallbackConfigs != null) {
            try {
                fallbackValue = fallbackConfigs.b.getLong(config)
            } catch (e: JSONException) {
                // Missing or not a number: fall back to zero below
            }
        }
        if (fallbackValue != null) {
            return fallbackValue
        }
        String.format("No value of type '%s' exists for parameter key '%s'.", "Long", config)
        // Absent from both sources reads as 0, so a stored zero and a missing key look the same.
        return 0L
    }

    override fun getString(config: String): String? {
        val handler = firebaseInstance.g
        var value: String? = o7.e_2.c(handler.c, config)
        if (value != null) {
            handler.a(o7.e_2.b(handler.c), config)
        } else {
            value = o7.e_2.c(handler.d, config)
            if (value == null) {
                String.format("No value of type '%s' exists for parameter key '%s'.", "String", config)
                // Absent from both sources reads as an empty string, never null.
                value = ""
            }
        }
        return value
    }

    /**
     * Must run on a thread with a Looper, because the timeout uses the no-argument Handler
     * constructor.
     */
    override fun fetch(listener: com.applovin.impl.a.a.e_2?) {
        // Whichever of the task callbacks or the timeout fires first runs the listener; each path
        // clears it, so it runs at most once.
        this.listener = listener
        val app = c6.d_2.b()
        app.a()
        val remoteConfig = (app.d.e(h_2::class.java) as h_2).c()
        val settingsBuilder = n7.f_2.a_2()
        settingsBuilder.a = 900L
        val settings = n7.f_2(settingsBuilder)
        Tasks.call(remoteConfig.c, i_2(1, remoteConfig, settings))
        val fetchHandler = remoteConfig.f
        val minimumFetchInterval = fetchHandler.h.a.getLong(
            "minimum_fetch_interval_in_seconds",
            com.google.firebase.remoteconfig.internal.a_2.j
        )
        fetchHandler.f.b().continueWithTask(fetchHandler.c, o7.d_2(fetchHandler, minimumFetchInterval))
            .onSuccessTask(com.applovin.exoplayer2.a.k_2(26))
            .onSuccessTask(remoteConfig.c, i6.b_2(remoteConfig, 13))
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
