/*
 * Room type converter that stores a List<Int> as a JSON array string with Gson and parses it back,
 * using a TypeToken to keep the element type.
 */
package it.jalvatia.dataaccess.entity.savedsearches.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListIdsConverter {

    @TypeConverter
    fun serialize(value: List<Int>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toIntList(value: String): List<Int> {
        val type = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson(value, type)
    }
}
