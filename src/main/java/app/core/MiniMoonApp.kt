package app.core

import android.app.Application
import android.os.Bundle
import app.recommendation.RecommendationModule
import billing.di.BillingModule
import com.google.firebase.analytics.FirebaseAnalytics
import di.modules.AppModules
import mini.moon.iapv4.BillingDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import repository.AppRepository
import settings.GlobalSettings

/**
 * onCreate is final; subclasses hook in only through the abstract functions it and BillingSetup
 * call.
 */
abstract class MiniMoonApp: Application() {
    open val premiumSkus: Array<String>? = null
    open val inAppSkus: Array<String> = emptyArray()
    abstract val modules: List<Module>
    abstract fun registerServices()
    abstract fun setupPreferences()
    abstract fun initialize()
    abstract fun configure()

    /** Called before the privacy policy opens; the app adds nothing by default. */
    open fun onOpenPrivacyPolicy() {
    }

    fun reportEvent(event: String, params: HashMap<String, String>) {
        FirebaseAnalytics.getInstance(this).logEvent(event, Bundle().apply { params.forEach { (k, v) -> putString(k, v) } })
    }

    fun reportError(event: String, error: Throwable, params: HashMap<String, String>) {
        reportEvent(event, params.apply { put("message", error.message ?: "Unknown error") })
    }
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
        // Starts Koin: declares the Android context, then loads the built-in and the app's modules.
        // Starting twice throws KoinAppAlreadyStartedException instead of replacing the first start.
        startKoin {
            androidContext(this@MiniMoonApp)
            modules(listOf(AppModules.appModule, RecommendationModule.module, BillingModule.module) + modules)
        }
    }

    // Dependency container
    inner class BillingSetup {
        val billingSource: BillingDataSource
        val billingClient: AppRepository
        init {
            // registerServices runs four times in this init, so it must tolerate repeated calls.
            registerServices()
            // The billing mode must be 1 or 2; 1 adds the built-in in-app SKUs to the app's, and
            // anything else throws.
            val billingMode = 2
            val knownInAppSkus = when (billingMode) {
                1 -> AppRepository.INAPP_SKUS + inAppSkus
                2 -> inAppSkus
                else -> throw NoWhenBranchMatchedException()
            }
            registerServices()
            val knownSubscriptionSkus = when (billingMode) {
                1 -> emptyArray<String>()
                2 -> AppRepository.SUBSCRIPTION_SKUS + emptyArray<String>()
                else -> throw NoWhenBranchMatchedException()
            }
            val premiumSkuList = premiumSkus
            registerServices()
            // 1 treats only "premium" as an upgrade; 2 treats the subscription SKUs as upgrades.
            val upgradeSkus = when (billingMode) {
                1 -> setOf("premium")
                2 -> AppRepository.SUBSCRIPTION_SKUS.toSet()
                else -> throw NoWhenBranchMatchedException()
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
            billingClient = AppRepository(applicationContext, billingMode, billingSource)
        }
    }

    companion object{
        /**
         * This stays null until onCreate has run.
         */
        @JvmStatic
        var instance: MiniMoonApp? = null
    }
    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var setup: BillingSetup
}
