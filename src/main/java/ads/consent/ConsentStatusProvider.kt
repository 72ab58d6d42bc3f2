package ads.consent

import android.content.Context
import android.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Reads the consent status; also usable as the initializer of a lazy value.
 */
class ConsentStatusProvider(private val context: Context) : () -> ConsentStatus {

    override fun invoke(): ConsentStatus = getStatus(context)

    companion object {
        @JvmStatic
        fun isGdprDisabled(): Boolean = ConsentManager.isConsentDisabled()

        /**
         * Obtained consent is personalized when the first TCF purpose (store and access
         * information) was granted.
         */
        @JvmStatic
        fun getStatus(context: Context): ConsentStatus =
            when (UserMessagingPlatform.getConsentInformation(context).consentStatus) {
                ConsentInformation.CONSENT_STATUS_NOT_REQUIRED -> ConsentStatus.NOT_REQUIRED
                ConsentInformation.CONSENT_STATUS_OBTAINED ->
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("IABTCF_PurposeConsents", "").orEmpty().startsWith("1")
                    ) ConsentStatus.PERSONALIZED else ConsentStatus.NON_PERSONALIZED
                else -> ConsentStatus.NONE
            }
    }
}
