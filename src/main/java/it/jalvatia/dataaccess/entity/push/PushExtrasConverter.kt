/*
 * Room type converter that writes PushExtras as a JSON string and reads it back by its kind tag.
 * Reading never throws: parse errors, unknown kinds and null or empty text all give null.
 */
package it.jalvatia.dataaccess.entity.push

import androidx.room.TypeConverter
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Stores PushExtras as JSON with a "kind" field naming the subclass, e.g.
 * {"kind":"plot","deeplink":"..."}. Unknown or broken text reads back as null.
 */
class PushExtrasConverter {

    @TypeConverter
    fun fromPushExtras(value: PushExtras?): String? {
        // A null value returns null before the object is used, so the column stores SQL NULL.
        val json = JsonObject()
        when (value) {
            null -> return null
            is PushExtras.PushExtrasShoppingListItem -> {
                json.addProperty(KIND, KIND_SHOPPING_LIST_ITEM)
                json.addProperty("itemId", value.itemId)
            }
            is PushExtras.PushExtrasLocalytics -> {
                json.addProperty(KIND, KIND_LOCALYTICS)
                // A null deepLinkUrl is stored as JSON null, and stringOrNull reads it back as
                // null.
                json.addProperty("deepLinkUrl", value.deepLinkUrl)
            }
            is PushExtras.PushExtrasPlot -> {
                json.addProperty(KIND, KIND_PLOT)
                json.addProperty("deeplink", value.deeplink)
            }
        }
        return json.toString()
    }

    @TypeConverter
    fun toPushExtras(value: String?): PushExtras? {
        // Null or empty text stands for no extras.
        if (value.isNullOrEmpty()) return null
        return runCatching {
            // Text that is not a JSON object makes asJsonObject throw, and runCatching turns that
            // into null.
            val json = JsonParser.parseString(value).asJsonObject
            when (json.stringOrNull(KIND)) {
                // A shopping-list extra without itemId reads as null, e.g.
                // {"kind":"shopping_list_item"} gives null rather than an item.
                KIND_SHOPPING_LIST_ITEM -> json.stringOrNull("itemId")?.let { PushExtras.PushExtrasShoppingListItem(it) }
                KIND_LOCALYTICS -> PushExtras.PushExtrasLocalytics(json.stringOrNull("deepLinkUrl"))
                KIND_PLOT -> PushExtras.PushExtrasPlot(json.stringOrNull("deeplink"))
                else -> null
            }
        }.getOrNull()
    }

    /**
     * Treats a missing key and an explicit JSON null alike. A non-primitive value makes asString
     * throw, which the caller's runCatching turns into null.
     */
    private fun JsonObject.stringOrNull(name: String): String? =
        get(name)?.takeUnless { it.isJsonNull }?.asString

    private companion object {
        /**
         * These tags sit in stored rows, so renaming one makes existing rows read back as null.
         */
        const val KIND = "kind"
        const val KIND_SHOPPING_LIST_ITEM = "shopping_list_item"
        const val KIND_LOCALYTICS = "localytics"
        const val KIND_PLOT = "plot"
    }
}
