/*
 * Extension helpers that turn a map with nullable string values into a map of non-null strings by
 * dropping unwanted entries.
 */
package com.melretec.sftracker.base.session

/**
 * Drops null values and empty strings.
 */
internal fun Map<String, String?>.removeNullAndEmptyValues(): Map<String, String>
        = mapNotNull { entry ->
    if (!entry.value.isNullOrEmpty()) {
        entry.key to entry.value!!
    } else {
        null
    }
}.toMap()

/**
 * Unlike the helper above, this keeps empty strings and drops only nulls.
 */
internal fun Map<String, String?>.removeNullValues(): Map<String, String>
        = mapNotNull { entry ->
    if (entry.value != null) {
        entry.key to entry.value!!
    } else {
        null
    }
}.toMap()
