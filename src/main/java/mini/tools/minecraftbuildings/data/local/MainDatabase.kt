/*
 * Room database storing ContentEntity rows at schema version 1, reached through the ContentDao
 * that dao() returns.
 */
package mini.tools.minecraftbuildings.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.content.ContentEntity
import contentdb.ContentDao

@Database(entities = [ContentEntity::class], version = 1, exportSchema = false)
abstract class MainDatabase : RoomDatabase() {

    abstract fun dao(): ContentDao

}
