package remoteconfig

import android.util.Pair
import androidx.lifecycle.k_2
import app.telemetry.b_2
import app.telemetry.w1

/**
 * Forwards SDK config callbacks to the owner's pending listener; a, c and d each run it at most
 * once and then clear it.
 */
class FlurryConfigListener(private val owner: FlurryConfigProvider) : u3.e_2 {
    override fun a() {
        owner.listener?.run {
            run()
            owner.listener = null
        }
    }

    override fun b() {
        val fetchAgent = owner.flurryManager
        // Only logs when b_2.i is false.
        if (b_2.i.get()) {
            val fetchImpl = fetchAgent.a
            if (fetchImpl.r) {
                var changed = false
                for (entry in fetchImpl.o.entries) {
                    val pair = entry.value as Pair<Boolean, Boolean>
                    // Only entries whose second flag is still false are flipped, so a repeat call
                    // with all flags set changes nothing.
                    if (!pair.second) {
                        entry.setValue(Pair(pair.first, true))
                        changed = true
                    }
                }
                // The w1.h write and fetchImpl.j run only when at least one flag changed.
                if (changed) {
                    val configImpl = fetchImpl.k
                    synchronized(configImpl) {
                        val keySet = configImpl.b.keys
                        keySet.toString()
                        val values = configImpl.a.values
                        values.toString()
                        w1.h(configImpl.c, configImpl.b, true)
                        val keySet2 = configImpl.b.keys
                        keySet2.toString()
                    }
                    fetchImpl.j(null, false)
                }
            }
        } else {
            k_2.c(6, "Flurry SDK must be initialized before activating config")
        }
    }

    override fun c() {
        owner.listener?.let {
            it.run()
            owner.listener = null
        }
    }

    override fun d() {
        owner.listener?.let {
            it.run()
            owner.listener = null
        }
    }
}
