/*
 * Checks, under Robolectric, that the manifest's application starts Koin as it is created and that
 * each definition named here resolves, that billing reads as unpaid until a test purchase is set,
 * and that the remote config file named by the remote.config system property feeds ads,
 * recommendations and content settings, with defaults once the property is gone. Every test
 * reaches Koin through the koin getter, so it sees the context of the application start made for
 * that test rather than one held from before.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.os.Looper
import app.billing2.BillingViewModel
import app.config.AdsConfig
import app.config.LaunchState
import app.recommendation.AllAppsViewModel
import app.recommendation.InstallableAppsViewModel
import app.recommendation.RecommendationRepository
import app.subscription.SubscriptionViewModel
import app.ui.base.BaseViewModel
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mini.moon.iapv4.BillingDataSource
import mini.moon.iapv4.ui.model.MiniSubscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AppRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppProcessTest {

    /**
     * A getter, not a stored value: GlobalContext.get() is called on each use, so no test keeps a
     * Koin instance from an earlier application start.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun onCreateStartsKoinAndEveryDefinitionResolves() {
        // With no @Config application, Robolectric creates the manifest's application, and the
        // cast fails the test unless that is MiniMoonApp.
        val app = RuntimeEnvironment.getApplication() as MiniMoonApp
        assertSame(app, MiniMoonApp.instance)
        // assertSame checks identity, so Koin must hand out the very objects the app's setup
        // holds; note that the setup's billingClient is compared with the AppRepository binding.
        assertSame(app.setup.billingSource, koin.get<BillingDataSource>())
        assertSame(app.setup.billingClient, koin.get<AppRepository>())
        // These gets check nothing about their results: each one fails the test by throwing if the
        // definition, or anything it depends on, cannot be resolved.
        koin.get<LaunchState>()
        koin.get<AdsConfig>()
        koin.get<RecommendationRepository>()
        koin.get<app.billing.BillingClient>()
        koin.get<app.usage.LimitedUsageManager>()
        koin.get<BaseViewModel>()
        koin.get<app.ads.AdsViewModel>()
        koin.get<SubscriptionViewModel>()
        koin.get<BillingViewModel>()
        koin.get<AllAppsViewModel>()
        koin.get<InstallableAppsViewModel>()
        koin.get<app.config2.DownloadRepository>()
        koin.get<app.remote.DownloadService>()
        koin.get<contentdb.MainSharedPreferences>()
        koin.get<app.remote.ApiServiceProvider>()
        koin.get<app.data.mapper.PackRepository>()
        koin.get<app.service.ServiceViewModel>()
        koin.get<home.HomeViewModel>()
        koin.get<app.packs.PacksViewModel>()
        koin.get<splash.SplashViewModel>()
        // Definitions with parameters receive them through parametersOf, in the order they read
        // them: here the type castles and an empty keyword.
        koin.get<contentlist.ContentListViewModel> { parametersOf("castles", "") }
        val content = mini.tools.minecraftbuildings.presentation.model.ContentUiModel.Defaults.createDefault()
        koin.get<app.content.detail.ContentDetailViewModel> { parametersOf(content) }
        koin.get<app.launcher.MinecraftLauncherViewModel> { parametersOf(content) }
        koin.get<app.content.meta.ContentMetaViewModel> { parametersOf(content) }
        // The plans view model must keep the very config object it was given, not an equal copy.
        val config = MiniSubscription(emptyList(), null)
        val plans = koin.get<app.subscription.listener.SubscriptionViewModel> { parametersOf(config) }
        assertSame(config, plans.config)
    }

    @Test
    fun billingAnswersUnpaidUntilATestSetsAPurchase() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val repository = koin.get<AppRepository>()
        val prefs = app.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
        // Runs what was posted to the main thread during start before the first reads.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(repository.isPurchased("premium_monthly").first())
        assertTrue(repository.canPurchase("premium_monthly").first())
        assertFalse(prefs.getBoolean("PREF_IS_PREMIUM_ACCOUNT", false))

        val source = koin.get<BillingDataSource>()
        // A billing flow launched from a fully set-up activity, with no purchase set, ends without
        // buying: the flow is no longer in progress, and neither the repository nor the premium
        // flag reads as paid.
        source.launchBillingFlow(Robolectric.buildActivity(Activity::class.java).setup().get(), "premium_monthly")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(source.billingFlowInProcess.value)
        assertFalse(repository.isPurchased("premium_monthly").first())
        assertFalse(prefs.getBoolean("PREF_IS_PREMIUM_ACCOUNT", false))

        // A test purchase is enough, with no more idling: both repository flows and
        // PREF_IS_PREMIUM_ACCOUNT in the AppBillingHelper preferences must show it at once.
        BillingClient.setTestPurchase("premium_monthly")

        assertTrue(repository.isPurchased("premium_monthly").first())
        assertFalse(repository.canPurchase("premium_monthly").first())
        assertTrue(prefs.getBoolean("PREF_IS_PREMIUM_ACCOUNT", false))
    }

    @Test
    fun remoteConfigServesTheNamedFileAndDefaultsWithoutOne() {
        // premium_ids and recommendations are JSON arrays held as string values inside the JSON,
        // so each is parsed a second time; premium_ids ends up as the Long list downloadIds.
        val file = File.createTempFile("remote", ".json")
        file.writeText("""{"developer_id": "dev-42", "is_enabled_more_apps": true, "premium_ids": "[7, 9]",
            "recommendations": "[{\"title\":\"A\",\"package_name\":\"a.b\"}]"}""")
        // The three readers are created before the property is set and are used again after it is
        // cleared, so they must read the config on each call rather than once when created.
        val ads = koin.get<AdsConfig>()
        val recommendations = koin.get<RecommendationRepository>()
        val settings = koin.get<app.config2.ContentMeta>()
        try {
            // The finally block clears the property even when an assert fails, so the file does
            // not leak into later tests.
            System.setProperty("remote.config", file.path)
            assertEquals("dev-42", ads.getDeveloperId())
            assertTrue(ads.isMoreAppsEnabled())
            assertEquals(listOf("a.b"), recommendations.getAll().map { it.packageName })
            assertEquals(listOf(7L, 9L), settings.downloadIds)
        } finally {
            System.clearProperty("remote.config")
        }
        // Without the property: developer id "developer", more apps off, and empty recommendation
        // and download id lists.
        assertEquals("developer", ads.getDeveloperId())
        assertFalse(ads.isMoreAppsEnabled())
        assertEquals(emptyList<Any>(), recommendations.getAll())
        assertEquals(emptyList<Long>(), settings.downloadIds)
    }
}
