package remoteconfig

import android.util.Pair
import androidx.lifecycle.k_2
import java.lang.ref.WeakReference
import s.g_2
import v3.`n1_2$d`
import app.telemetry.b_2
import app.telemetry.k1_2
import app.telemetry.m1_2
import app.telemetry.o1_2
import app.telemetry.s1_2
import app.telemetry.u1_2
import app.telemetry.w1
import app.telemetry.x1_2

class FlurryConfigProvider : ConfigProvider {
    /**
     * Creates the shared u3.d_2.b under a class lock; it is created even when b_2.i is false,
     * after logging.
     */
    private val flurryInstance by lazy {
        synchronized(u3.d_2::class.java) {
            if (u3.d_2.b == null) {
                if (!b_2.i.get()) {
                    k_2.c(6, "Flurry SDK must be initialized before starting config")
                }
                u3.d_2.b = u3.d_2()
            }
            u3.d_2.b
        }
    }
    var listener: Runnable? = null

    override fun getBoolean(key: String?): Boolean? {
        val configValues = flurryManager.a.k()
        // The w1 source wins; configValues.a is consulted only when it has no entry.
        var value: m1_2? = (configValues.b as w1).c(key, s1_2.d)
        if (value == null) {
            value = (configValues.a as i1.k_2).b(key)
        }
        // Only a case-insensitive "true" gives true; missing keys and any other text give false.
        return if (value != null) java.lang.Boolean.parseBoolean(value.a()) else false
    }

    override fun getLong(config: String): Long? {
        val configValues = flurryManager.a.k()
        var value: m1_2? = (configValues.b as w1).c(config, s1_2.d)
        if (value == null) {
            value = (configValues.a as i1.k_2).b(config)
        }
        return if (value != null) {
            try {
                // decode accepts decimal, hex and leading-zero octal: "0x10" gives 16, "010" gives
                // 8; unparseable text gives 0.
                java.lang.Long.decode(value.a())
            } catch (e: NumberFormatException) {
                0L
            }
        } else {
            0L
        }
    }

    override fun getString(config: String): String? {
        val configValues = flurryManager.a.k()
        var value: m1_2? = (configValues.b as w1).c(config, s1_2.d)
        if (value == null) {
            value = (configValues.a as i1.k_2).b(config)
        }
        // Unlike the Firebase provider, a missing key returns null here.
        return value?.a()
    }

    // flurry fetch config
    override fun fetch(listener: com.applovin.impl.a.a.e_2?) {
        this.listener = listener

        val flurryConfigListener = FlurryConfigListener(this)
        val registry = flurryManager.a
        val configKey = s1_2.d
        val listeners = registry.n
        synchronized(listeners) {
            if (!registry.n.containsKey(flurryConfigListener)) {
                registry.n.put(flurryConfigListener, Pair(configKey, WeakReference(null)))
                // Replays the current state to the new listener right away, so it still gets b, c
                // or d after that state was reached.
                when (`n1_2$d`.a[g_2.b(registry.s_3)]) {
                    2 -> flurryConfigListener.b()
                    3 -> flurryConfigListener.c()
                    4 -> flurryConfigListener.d()
                }
                if (registry.o.containsKey(configKey)) {
                    val pair = registry.o.get(configKey) as Pair<*, *>
                    // If either flag for this key is already set, the listener is told at once
                    // through a().
                    if (pair.first as Boolean || pair.second as Boolean) {
                        pair.second as Boolean
                        flurryConfigListener.a()
                    }
                } else {
                    // First registration for the key starts with both flags false.
                    registry.o.put(configKey, Pair(false, false))
                }
            }
        }

        val fetchAgent2 = flurryManager
        // No fetch starts here, so the listener runs only if the replay above already fired it.
        if (!b_2.i.get()) {
            k_2.c(6, "Flurry SDK must be initialized before fetching config")
        } else {
            val fetchImpl = fetchAgent2.a
            // q makes the fetch start once per fetchImpl; later calls only register listeners.
            if (!fetchImpl.q) {
                fetchImpl.q = true
                listOf(
                    u1_2(
                        x1_2(),
                        o1_2(fetchImpl),
                        fetchImpl.l,
                        fetchImpl.k
                    )
                ).forEach { fetcher ->
                    synchronized(fetcher) {
                        k_2.c(3, "Starting Config fetch.")
                        fetcher.d(k1_2(fetcher))
                    }
                }
            }
        }
    }

    val flurryManager: u3.d_2
        get() = flurryInstance
}
