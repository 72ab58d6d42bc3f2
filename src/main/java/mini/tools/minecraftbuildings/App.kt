package mini.tools.minecraftbuildings

import android.text.TextUtils
import config.ServiceConfig
import core.BaseApp
import db.DbQueryHelper
import app.di.ApiModule
import app.di.DataModule
import app.di.NetworkModule
import handler.DownloadHandler
import handler.HandlerRegistry
import app.injection.RepositoryModules
import app.injection.ViewModelModules
import settings.GlobalSettings

class App : BaseApp() {

  override val modules: List<sf.a_2>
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
    // Cleared before the analytics block and set again after it, so it stays false if any step in
    // between throws.
    DbQueryHelper.initialized = false
    val metricsFlags = ia.e_2.e
    // Flurry SDK start-up
    if (u3.b_2.a()) {
      // This check runs before any SDK state is assigned, so an empty key leaves nothing partly
      // initialised.
      if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
        throw IllegalArgumentException("API key not specified")
      }
      a3.b_2.b = applicationContext
      v3.v0_2.a().b = "YOUR_FLURRY_API_KEY"
      val agent = v3.b_2.j()
      // v3.b_2.i is set only at the end of this branch, so a throw partway through leaves it false
      // and a later call retries.
      if (v3.b_2.i.get()) {
        androidx.lifecycle.k_2.c(2, "Invalid call to Init. Flurry is already initialized")
      } else {
        androidx.lifecycle.k_2.c(2, "Initializing Flurry SDK")
        if (v3.b_2.i.get()) {
          androidx.lifecycle.k_2.c(2, "Overridden call to register. Flurry is already initialized")
        }
        v3.r3_2.a()
        agent.d(v3.b_2.c(this, ArrayList()))
        // Creates the shared instance at most once under the class lock, so concurrent callers all
        // get the same object.
        val providers = synchronized(v3.u5_2::class.java) {
          if (v3.u5_2.p == null) {
            v3.u5_2.p = v3.u5_2()
          }
          v3.u5_2.p
        }
        val dispatcher = v3.l7_2.a()
        if (dispatcher != null) {
          dispatcher.a.k(providers.g)
          dispatcher.b.k(providers.h)
          dispatcher.c.k(providers.e)
          dispatcher.d.k(providers.f)
          dispatcher.e.k(providers.k)
          dispatcher.f.k(providers.c)
          dispatcher.g.k(providers.d)
          dispatcher.h.k(providers.j)
          dispatcher.i.k(providers.a)
          dispatcher.j.k(providers.i)
          dispatcher.k.k(providers.b)
          dispatcher.l.k(providers.l)
          dispatcher.n.k(providers.m)
          dispatcher.o.k(providers.n)
          dispatcher.p.k(providers.o)
        }
        val apiKeys = v3.v0_2.a()
        // When apiKeys.a is empty, it falls back to the key assigned above.
        if (TextUtils.isEmpty(apiKeys.a)) {
          apiKeys.a = apiKeys.b
        }
        v3.l7_2.a().i.h()
        v3.l7_2.a().f.k = true
        androidx.lifecycle.k_2.b = true
        androidx.lifecycle.k_2.c = 2
        agent.d(v3.b_2.a())
        agent.d(v3.b_2.f(true))
        agent.d(v3.b_2.d(metricsFlags, this))
        agent.d(v3.b_2.e(false))
        v3.b_2.i.set(true)
      }
    }
    DbQueryHelper.initialized = true

    // The two literals differ, so isDev is always false.
    val isDev = "prod" == "dev"
    val ids = listOf("00000000-0000-0000-0000-000000000000")
    GlobalSettings.config = ServiceConfig(ids, isDev)

    HandlerRegistry.getInstance(this).handlers.put("download", DownloadHandler())
  }

  override fun initialize() {
  }

  private val defaultContentKeys = arrayOf("content")

  /**
   * The same array instance is returned on every call, so writing into it changes what later
   * callers see.
   */
  override val premiumSkus: Array<String>
    get() = defaultContentKeys

  private val contentKeys = arrayOf("content")

  override val inAppSkus: Array<String>
    get() = contentKeys
}
