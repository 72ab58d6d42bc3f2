package app.services

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * AnalyticsProvider holds the Firebase Analytics instance for a context.
 */

class AnalyticsProvider(val context: Context) {
    /**
     * Underlying analytics instance for logging
     */
    @JvmField
    val analytics = lazy {
        FirebaseAnalytics.getInstance(context)
    }
}
