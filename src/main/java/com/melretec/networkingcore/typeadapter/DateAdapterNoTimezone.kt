package com.melretec.networkingcore.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads and writes dates given without a time zone, as "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", in
 * the device's time zone. Null and empty values read as null.
 */
class DateAdapterNoTimezone : TypeAdapter<Date>() {

    private fun dateTimeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(dateTimeFormat().format(value))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val text = reader.nextString()
        if (text.isEmpty()) return null
        return try {
            dateTimeFormat().parse(text)
        } catch (e: ParseException) {
            try {
                dateFormat().parse(text)
            } catch (e: ParseException) {
                throw com.google.gson.JsonSyntaxException("Unparseable date: $text", e)
            }
        }
    }
}
