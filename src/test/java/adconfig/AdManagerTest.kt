/*
 * Checks with Robolectric that an ad configuration passed to loadAllAdd is parsed and outlives the
 * manager that stored it. It also checks that an empty input still leaves a bundled default in
 * effect.
 */
package adconfig

import ads.AdNetwork
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.GlobalSettings

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() {
        // Each test starts from an empty Configuration in the shared settings.
        GlobalSettings.configuration = Configuration(mutableListOf(), false)
    }

    @Test
    fun fetchedConfigIsStoredAndReadBack() {
        var ran = false
        AdManager(activity).loadAllAdd(
            activity,
            """{"configs": {"interval": 45, "timeout": 10, "disabled_networks": ["pag"]},
                "units": {"banner_home": [{"unit_id": "b-1", "network": "applovin", "enable": true}]}}""",
        ) { ran = true }

        // A second AdManager reads the config back, so the stored copy does not depend on the
        // instance that wrote it.
        val config = AdManager(activity).getConfig()!!
        assertTrue(ran)
        assertEquals(45, config.configs!!.interval)
        assertEquals(10, config.configs!!.timeout)
        // The lower-case "pag" is expected to map to AdNetwork.PAG.
        assertEquals(setOf(AdNetwork.PAG), config.configs!!.disabledNetworks)
        assertEquals(listOf(AdUnitItem("applovin", "b-1", true)), config.units!!["banner_home"])
    }

    @Test
    fun bundledDefaultServesWhenNothingWasFetched() {
        val manager = AdManager(activity)
        // An empty string means no fetched config is given.
        manager.loadAllAdd(activity, "") {}

        assertTrue(manager.isUnitEnabled("full_splash"))
    }
}
