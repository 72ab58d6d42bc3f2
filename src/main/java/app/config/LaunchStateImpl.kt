/*
 * Persists launch flags: onboarding and first-open state go through CoreSharedPreferences, while
 * the rate-dialog check reads its own private preferences file.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.tools.CoreSharedPreferences

class LaunchStateImpl(
    private val context: Context,
    private val coreSharedPreferences: CoreSharedPreferences
) : LaunchState {

    companion object {
        private const val PREF_SHARED = "pref_shared"
        private const val PREF_IS_FIRST_OPEN = "pref_is_first_open"
        private const val PREF_HAS_RATE_APP = "PREF_HAS_RATE_APP"
        private const val KEY_RATE_DIALOG_PREF = "RateAppSettingPref"
    }

    /**
     * Onboarding stays pending until markOnboardingShown stores true; an absent key reads as
     * false, so a fresh install starts pending.
     */
    override fun isOnboardingPending(): Boolean {
        return !coreSharedPreferences.getBoolean(PREF_SHARED, false)
    }

    override fun markOnboardingShown() {
        coreSharedPreferences.setBoolean(PREF_SHARED, true)
    }

    override fun markFirstOpenDone() {
        coreSharedPreferences.setBoolean(PREF_IS_FIRST_OPEN, false)
    }

    /**
     * No method in this class writes PREF_HAS_RATE_APP, so the dialog shows until something else
     * stores true in that file.
     */
    override fun shouldShowRateDialog(): Boolean {
        val pref: SharedPreferences =
            context.getSharedPreferences(KEY_RATE_DIALOG_PREF, Context.MODE_PRIVATE)
        return !pref.getBoolean(PREF_HAS_RATE_APP, false)
    }

    /**
     * Defaults to true, so a first open is reported until markFirstOpenDone stores false.
     */
    override fun isFirstOpen(): Boolean {
        return coreSharedPreferences.getBoolean(PREF_IS_FIRST_OPEN, true)
    }
}
