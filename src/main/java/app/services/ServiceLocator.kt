package app.services

import android.content.Context

class ServiceLocator(val context: Context) {
    /**
     * Provides services using Firebase events for tracking
     */
    @JvmField
    val analyticsProvider = lazy { AnalyticsProvider(context) }

    /**
     * Lazily created local store
     */
    @JvmField
    val lazyStore = lazy { LocalStore() }
}
