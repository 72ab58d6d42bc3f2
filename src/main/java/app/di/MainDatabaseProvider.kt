/*
 * Builds the Room MainDatabase backed by a file named main_database; registered as a single, so
 * build runs once per container.
 */
package app.di

import android.content.Context
import androidx.room.Room
import mini.tools.minecraftbuildings.data.local.MainDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainDatabaseProvider : (Scope, ParametersHolder) -> MainDatabase {
    override fun invoke(scope: Scope, params: ParametersHolder): MainDatabase {
        val context = scope.get<Context>()
        return Room.databaseBuilder(context, MainDatabase::class.java, "main_database").build()
    }
}
