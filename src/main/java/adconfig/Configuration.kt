package adconfig

data class Configuration private constructor(
    /* PAG app id */
    val pagAppId : String,

    /* StartApp developer id */
    val startAppId : String,

    /* Default ads config file */
    val defaultAds : String,

    val isDebug : Boolean,

    val testDeviceIds: MutableList<String>,

    /* Enable GDPR */
    val isEnabledGDPR : Boolean,
) {

    constructor(testDeviceIds: MutableList<String>, isDebug: Boolean) : this(
        "YOUR_PAG_APP_ID",
        "YOUR_STARTAPP_DEVELOPER_ID",
        "ads_config.json",
        isDebug,
        testDeviceIds,
        true
    )

    /* Key of the enable config */
    var enableKey : String = "enable"

}
