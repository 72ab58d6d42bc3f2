/*
 * Turns a JSON array string such as "[3,4]" into a list of Ints.
 */
package app.content

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object IntListParser {
    @JvmStatic
    fun parseIntList(list: String?): List<Int>? {
        // Null or empty text returns null without calling Gson.
        if (list.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(list, object: TypeToken<List<Int>>() { }.type)
    }
}
