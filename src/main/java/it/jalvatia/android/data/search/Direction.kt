package it.jalvatia.android.data.search

/**
 * The sort direction of an Order filter; value is the backend's "direction" parameter.
 */
enum class Direction(val value: String) {
    ASC("asc"),
    DESC("desc")
}
