/*
 * Room access to the content table. Upsert and update write rows. Each query returns a Flow that
 * emits again when the table changes: one row by id, favourites newest first, finished downloads,
 * and downloads still pending.
 */
package contentdb

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import app.content.ContentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentDao {
    /**
     * Upsert inserts unknown ids and replaces known ones, while update below changes only rows
     * already present.
     */
    @Upsert
    suspend fun insert(vararg items: ContentEntity)

    @Update
    suspend fun update(vararg items: ContentEntity)

    @Query("SELECT * FROM content WHERE id = ?")
    fun observeById(id: Long): Flow<ContentEntity?>

    @Query("SELECT * FROM content WHERE favorite_at IS NOT NULL ORDER BY favorite_at DESC")
    fun observeFavorites(): Flow<List<ContentEntity>>

    /**
     * A row with a download id falls here when its status is 8 and into observeDownloading
     * otherwise. A null status matches neither comparison, so that row is in neither list.
     */
    @Query("SELECT * FROM content WHERE download_id IS NOT NULL and status = 8 ORDER BY downloaded_at DESC")
    fun observeDownloaded(): Flow<List<ContentEntity>>

    @Query("SELECT * FROM content WHERE download_id IS NOT NULL and status <> 8")
    fun observeDownloading(): Flow<List<ContentEntity>>
}
