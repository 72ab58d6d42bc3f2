/*
 * Checks AppConfig.AppConfigParser on a full sample and on blank or broken input.
 */
package adconfig

import ads.AdNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigParserTest {

    @Test
    fun parsesSettingsAndUnitsPerPlacement() {
        val config = AppConfig.AppConfigParser.parse(
            """{"configs": {"interval": 45, "disabled_networks": ["StartIO", " ", "unknown"]},
                "units": {"banner_home": [{"unit_id": "b-1", "network": "admob", "enable": false},
                                          {"network": "admob"}]}}"""
        )!!

        assertEquals(45, config.configs!!.interval)
        // The input has no timeout, so the expected 30 is the parser's default.
        assertEquals(30, config.configs!!.timeout)
        // "StartIO" is expected to match regardless of case, while the blank and the unknown names
        // are dropped.
        assertEquals(setOf(AdNetwork.STARTIO), config.configs!!.disabledNetworks)
        // The second item has no unit_id and is skipped, and enable false is kept as given.
        assertEquals(listOf(AdUnitItem("admob", "b-1", false)), config.units!!["banner_home"])
    }

    @Test
    fun rejectsBlankAndMalformedContent() {
        assertNull(AppConfig.AppConfigParser.parse("  "))
        // Truncated JSON is expected to yield null rather than an exception.
        assertNull(AppConfig.AppConfigParser.parse("{units:"))
    }

}
