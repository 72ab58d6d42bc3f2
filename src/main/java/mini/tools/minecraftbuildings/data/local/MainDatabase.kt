package mini.tools.minecraftbuildings.data.local

import androidx.room.RoomDatabase
import contentdb.ContentDao

abstract class MainDatabase : RoomDatabase() {

    /**
     * Room supplies this implementation when the database is built.
     */
    abstract val dao: ContentDao

}
