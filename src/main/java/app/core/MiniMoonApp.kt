package app.core

import androidx.appcompat.widget.m_2
import app.recommendation.RecommendationModule
import b1.b_2
import bb.k1_2
import billing.di.BillingModule
import di.modules.AppModules
import i6.o_2
import lf.d_2
import mini.moon.iapv4.BillingDataSource
import repository.AppRepository
import s.g_2
import settings.GlobalSettings
import x9.i_2

/**
 * onCreate is final; subclasses hook in only through the abstract functions it and BillingSetup
 * call.
 */
abstract class MiniMoonApp: b_2() {
    open val premiumSkus: Array<String>? = null
    open val inAppSkus: Array<String> = emptyArray()
    abstract fun getModules():List<sf.a_2>
    abstract fun registerServices()
    abstract fun setupPreferences()
    abstract fun initialize()
    abstract fun configure()
    final override fun onCreate() {
        super.onCreate()
        // This is assigned before BillingSetup runs, so code called from its init already sees the
        // instance.
        instance = this
        setup = BillingSetup()
        // Preferences are assigned only after BillingSetup, so registerServices must not depend on
        // them.
        GlobalSettings.preferences = getSharedPreferences(
            "MINIMOONPREFERENCES", MODE_PRIVATE
        )
        setupPreferences()
        // Starts Koin: declares the Android context, then loads the built-in and the app's modules
        val appDeclaration: (d_2) -> Unit = { koinApplication ->
            val androidContext = this@MiniMoonApp
            val level = rf.b_2.INFO
            if (koinApplication.a.c.c(level)) {
                // The message is logged only when INFO is enabled.
                koinApplication.a.c.b(level, "[init] declare Android Context")
            }
            koinApplication.a.a(m_2.D(k1_2.u(hf.b_2(androidContext))), true)
            val modules = m_2.H(arrayOf(AppModules.appModule, RecommendationModule.module, BillingModule.module))
            modules.addAll(getModules())
            if (koinApplication.a.c.c(level)) {
                // Loading with timing runs only at INFO, and the definition count and duration are
                // reported.
                val duration = k1_2.r(lf.c_2(koinApplication, modules))
                val count = (koinApplication.a.b.b as Map<*, *>).size
                koinApplication.a.c.b(level, "loaded $count definitions - $duration ms")
            } else {
                // Without INFO logging, the modules load untimed.
                koinApplication.a.a(modules, koinApplication.b)
            }
        }
        // The null check and the assignment share the m_2.b lock, so starting twice throws wd.a_2
        // instead of replacing the first start.
        synchronized(m_2.b) {
            val koinApplication = d_2()
            if (m_2.c != null) {
                throw wd.a_2("A Koin Application has already been started", 2)
            }
            m_2.c = koinApplication.a
            appDeclaration(koinApplication)
        }
    }

    // Dependency container
    inner class BillingSetup {
        val billingSource: BillingDataSource
        val billingClient: AppRepository
        init {
            // registerServices runs four times in this init, so it must tolerate repeated calls.
            registerServices()
            // g_2.b(2) must give 0 or 1; 0 adds the built-in in-app SKUs to the app's, and
            // anything else throws o_2.
            val knownInAppSkus = when (g_2.b(2)) {
                0 -> AppRepository.INAPP_SKUS + inAppSkus
                1 -> inAppSkus
                else -> throw o_2()
            }
            registerServices()
            val knownSubscriptionSkus = when (g_2.b(2)) {
                0 -> emptyArray<String>()
                1 -> AppRepository.SUBSCRIPTION_SKUS + emptyArray<String>()
                else -> throw o_2()
            }
            val premiumSkuList = premiumSkus
            registerServices()
            // 0 treats only "premium" as an upgrade; 1 treats the subscription SKUs as upgrades.
            val upgradeSkus = when (g_2.b(2)) {
                0 -> setOf("premium")
                1 -> i_2.Y(AppRepository.SUBSCRIPTION_SKUS)
                else -> throw o_2()
            }
            // Shared data source, created once under the companion's lock
            billingSource = BillingDataSource.instance ?: synchronized(BillingDataSource) {
                // This is checked again inside the lock in case another thread created it first;
                // later setups reuse it and ignore their own SKU lists.
                BillingDataSource.instance ?: BillingDataSource(
                    this@MiniMoonApp, knownInAppSkus, knownSubscriptionSkus, premiumSkuList, upgradeSkus
                ).also { BillingDataSource.instance = it }
            }

            val enabled = AppRepository.enabled
            val applicationContext = this@MiniMoonApp.applicationContext
            registerServices()
            // This is built after billingSource, so the repository shares the single data source.
            billingClient = AppRepository(applicationContext, 2, billingSource)
        }
    }

    companion object{
        /**
         * This stays null until onCreate has run.
         */
        var instance: MiniMoonApp? = null
    }
    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var setup: BillingSetup
}
