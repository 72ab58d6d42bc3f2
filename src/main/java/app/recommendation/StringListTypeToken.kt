package app.recommendation

import com.google.gson.reflect.TypeToken

/**
 * The type of a JSON list of strings, such as the hidden recommended apps.
 */
class StringListTypeToken : TypeToken<List<String>>()
