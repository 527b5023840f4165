/*
 * Builds Bundles from maps of values, picking the typed put method for each value. buildBundle
 * adds an ImpressionIdentifier under a fixed key and then hands the map to bundleOf.
 */
@file:JvmName("BundleKtx")

package it.jalvatia.android.utils.ext

import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF

import com.melretec.core.sftracker.ImpressionIdentifier

import java.io.Serializable

/**
 * creates a bundle with the given arguments and the [source]
 */
@JvmOverloads
fun buildBundle(
    source: ImpressionIdentifier, bundleArguments: Map<String, Any?> = emptyMap()
): Bundle = bundleArguments.toMutableMap().apply {
    // This is written after the arguments are copied, so it replaces any entry with the same key,
    // and the caller's map is not changed.
    this["BaseTrackableFragment.extraSource"] = source
}.let { bundleOf(it) }

/**
 * puts every entry of [pairs] in a new bundle, choosing the put method from the value type
 */
fun bundleOf(pairs: Map<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) {
        // Branch order matters. Bundle is tested before Parcelable, a String falls into the
        // CharSequence branch, and arrays, which are Serializable, are caught before the
        // Serializable branch.
        when (value) {
            // A null value is stored as a null String, which keeps the key present in the bundle.
            null -> putString(key, null)

            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)

            is Bundle -> putBundle(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)

            is BooleanArray -> putBooleanArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is ShortArray -> putShortArray(key, value)

            is Array<*> -> {
                // The array's element class picks the put method. For example, an Array<String>
                // goes to putStringArray.
                val componentType = value::class.java.componentType ?: break
                @Suppress("UNCHECKED_CAST")
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        putParcelableArray(key, value as Array<Parcelable>)
                    String::class.java.isAssignableFrom(componentType) ->
                        putStringArray(key, value as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        putCharSequenceArray(key, value as Array<CharSequence>)
                    // Other serializable element types are stored as the whole array through
                    // putSerializable.
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        putSerializable(key, value as Serializable)
                    else -> throw IllegalArgumentException(
                        "Illegal value array type ${componentType.canonicalName} for key \"$key\""
                    )
                }
            }

            is Serializable -> putSerializable(key, value)
            is Size -> putSize(key, value)
            is SizeF -> putSizeF(key, value)

            else -> throw IllegalArgumentException(
                "Illegal value type ${value.javaClass.canonicalName} for key \"$key\""
            )
        }
    }
}
