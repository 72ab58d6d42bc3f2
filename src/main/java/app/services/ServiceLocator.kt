package app.services

import android.content.Context

class ServiceLocator(val context: Context) {
    /**
     * Provides services using Firebase events for tracking
     */
    val analyticsProvider by lazy { AnalyticsProvider(context) }

    /**
     * Lazily created local store
     */
    val lazyStore by lazy { LocalStore() }
}
