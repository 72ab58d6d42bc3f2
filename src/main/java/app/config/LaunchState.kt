/*
 * Tracks onboarding, first-open and rate-dialog state across app launches.
 */
package app.config

interface LaunchState {
    fun isOnboardingPending(): Boolean
    fun markOnboardingShown()
    fun markFirstOpenDone()
    fun shouldShowRateDialog(): Boolean
    fun isFirstOpen(): Boolean
}
