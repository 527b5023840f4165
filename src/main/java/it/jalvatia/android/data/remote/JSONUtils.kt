/*
 * Returns a string field of a JSON object, or null when the object is null or getString throws.
 */
package it.jalvatia.android.data.remote

import org.json.JSONObject

object JSONUtils {
    @JvmStatic
    fun getValue(jsonObject: JSONObject?, param: String): String? =
        runCatching {
            jsonObject
                ?.getString(param)
        }.getOrNull()
}
