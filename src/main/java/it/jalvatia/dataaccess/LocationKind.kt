package it.jalvatia.dataaccess

/**
 * The kinds of location the app kept in shared preferences before positions moved to the
 * database. key() is the segment of the old preference keys, e.g. "dvc_manhattan.locationLat.gps.ita".
 */
enum class LocationKind {
    DEFAULT,
    MANUAL,
    GPS,
    TEMPORARY;

    fun key(): String = name.lowercase()
}
