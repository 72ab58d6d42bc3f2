/*
 * Registers the Room database and its ContentDao as singletons that share one database instance.
 */
package app.di

import contentdb.ContentDao
import mini.tools.minecraftbuildings.data.local.MainDatabase
import org.koin.dsl.module

object DataModule {
val dataModule = module {
    single<MainDatabase>(definition = MainDatabaseProvider)
    single<ContentDao>(definition = BuildingDaoProvider)
}
}
