package app.core

import org.koin.core.module.Module

/** MiniMoonApp with no modules of its own, until the app class itself is in the build. */
class TestApp : MiniMoonApp() {
    override val modules: List<Module> = emptyList()
    override fun registerServices() {}
    override fun setupPreferences() {}
    override fun initialize() {}
    override fun configure() {}
}
