/*
 * Sets up the application by giving the base class its Koin modules, starting Flurry analytics,
 * storing an ad configuration in GlobalSettings and naming the purchase SKUs. The
 * registerServices, configure and initialize hooks are left empty.
 */
package mini.tools.minecraftbuildings

import adconfig.Configuration
import android.util.Log
import app.core.MiniMoonApp
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryPerformance
import db.DbQueryHelper
import app.di.ApiModule
import app.di.DataModule
import app.di.NetworkModule
import app.injection.RepositoryModules
import app.injection.ViewModelModules
import org.koin.core.module.Module
import settings.GlobalSettings

class App : MiniMoonApp() {

  /**
   * The getter builds a new list on every read, and the base class receives these modules for
   * dependency injection.
   */
  override val modules: List<Module>
    get() = listOf(
        ApiModule.apiModule,
        ApiModule.loggingModule,
        DataModule.dataModule,
        NetworkModule.networkModule,
        ViewModelModules.module,
        RepositoryModules.module,
    )

  override fun registerServices() {
  }

  override fun configure() {
  }

  override fun setupPreferences() {
    DbQueryHelper.initialized = false
    // Flurry SDK start-up; an empty key throws before anything is initialised.
    FlurryAgent.Builder()
        .withLogEnabled(true)
        .withLogLevel(Log.VERBOSE)
        .withPerformanceMetrics(FlurryPerformance.ALL)
        .build(this, "YOUR_FLURRY_API_KEY")
    DbQueryHelper.initialized = true

    // This compares two fixed literals, so isDev is always false.
    val isDev = "prod" == "dev"
    val ids = mutableListOf("00000000-0000-0000-0000-000000000000")
    // Stores the ID list and the dev flag in a shared setting that other code reads.
    GlobalSettings.configuration = Configuration(ids, isDev)
  }

  override fun initialize() {
  }

  private val defaultContentKeys = arrayOf("content")

  /**
   * Premium and in-app SKUs are two separate arrays that both hold the single key "content".
   */
  override val premiumSkus: Array<String>
    get() = defaultContentKeys

  private val contentKeys = arrayOf("content")

  override val inAppSkus: Array<String>
    get() = contentKeys
}
