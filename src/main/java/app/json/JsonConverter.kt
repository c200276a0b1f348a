package app.json

import com.google.gson.Gson

/**
 * Reads JSON into model classes with Gson; the kind is not used.
 */
class JsonConverter(kind: Int) {
    private val gson = Gson()

    /**
     * Malformed json throws Gson's JsonSyntaxException.
     */
    fun <T> fromJson(type: Class<T>, json: String): T = gson.fromJson(json, type)
}
