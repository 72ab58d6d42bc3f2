package app.telemetry

import android.content.Context
import java.io.IOException

class RoomDatabaseBuilder {
    companion object {
        /**
         * The text of a bundled asset, or null when it cannot be read.
         */
        @JvmStatic
        fun fetchDefault(context: Context, fileName: String): String? = try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }
    }
}
