package mini.tools.minecraftbuildings.data.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.content.MenuItemType
import java.io.IOException

class HomeMenuItemTypeAdapter : TypeAdapter<Any>() {
    // Unknown labels and failed reads map to UNSUPPORTED.
    override fun read(reader: JsonReader?): Any? {
        // runCatching turns read errors, such as a null or an object, into UNSUPPORTED after
        // skipping that value, and a null reader yields UNSUPPORTED too.
        return runCatching {
            reader?.nextString()?.let { text ->
                MenuItemType.values().find { it.label.equals(text, ignoreCase = true) }
            } ?: MenuItemType.UNSUPPORTED
        }.getOrElse {
            reader?.skipValue()
            MenuItemType.UNSUPPORTED
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: Any?) {
        // Values that are not MenuItemType throw here, and null writes a JSON null.
        val type = value as MenuItemType?
        writer?.value(type?.label)
    }
}
