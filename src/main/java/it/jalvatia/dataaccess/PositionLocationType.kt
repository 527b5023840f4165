package it.jalvatia.dataaccess

/**
 * The location type of a stored [it.jalvatia.dataaccess.entity.position.Position]; id is the value
 * kept in its location_type_id column.
 */
enum class PositionLocationType(val id: Int) {
    DEFAULT(0),
    MANUAL(1),
    GPS(2),
    UNKNOWN(3)
}
