package app.core

import org.koin.core.module.Module

/** MiniMoonApp with no modules of its own, for tests that start only the modules they need. */
class TestApp : MiniMoonApp() {
    override val modules: List<Module> = emptyList()
    override fun registerServices() {}
    override fun setupPreferences() {}
    override fun initialize() {}
    override fun configure() {}
}
