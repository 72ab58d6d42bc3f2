package app.telemetry

import android.content.Context

object RoomDatabaseBuilder {
    /** The text of the bundled asset [fileName], or null when there is none. */
    fun fetchDefault(context: Context, fileName: String): String? =
        try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
}
