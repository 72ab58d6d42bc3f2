package ads.consent

/**
 * The order is read by position (ConsentStatusListener): not required, all, non-personalized, none.
 */
enum class ConsentStatus {
    NOT_REQUIRED, PERSONALIZED, NON_PERSONALIZED, NONE
}
