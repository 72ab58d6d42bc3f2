package ads.consent

import settings.GlobalSettings

object ConsentManager {
    /**
     * The consent flow is off when the configuration does not enable GDPR.
     */
    @JvmStatic
    fun isConsentDisabled(): Boolean = GlobalSettings.configuration?.isEnabledGDPR != true
}
