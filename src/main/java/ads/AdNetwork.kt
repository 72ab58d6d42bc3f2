package ads

/**
 * The ad networks that the ads config names; key is the name used in its JSON.
 */
enum class AdNetwork(val key: String) {
    ADMOB("admob"),
    AD_MANAGER("ad_manager"),
    APP_LOVIN("applovin"),
    STARTIO("startio"),
    PAG("pag"),
}
