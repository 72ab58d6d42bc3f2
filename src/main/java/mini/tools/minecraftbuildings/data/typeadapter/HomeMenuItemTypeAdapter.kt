package mini.tools.minecraftbuildings.data.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.content.MenuItemType
import java.io.IOException

class HomeMenuItemTypeAdapter : TypeAdapter<Any>() {
    // Unknown labels map to UNSUPPORTED; a failed read yields null.
    override fun read(reader: JsonReader?): Any? {
        // runCatching turns read errors, such as a non-string token, into null, while a null
        // reader yields UNSUPPORTED.
        return runCatching {
            reader?.nextString()?.let { text ->
                MenuItemType.values().find { it.label.equals(text, ignoreCase = true) }
            } ?: MenuItemType.UNSUPPORTED
        }.getOrNull()
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: Any?) {
        // Values that are not MenuItemType throw here, and null writes a JSON null.
        val ret = value as MenuItemType?
        writer?.value(ret?.label)
    }
}
