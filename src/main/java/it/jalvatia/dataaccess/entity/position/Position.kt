/*
 * Room entity for the position table, keyed by country code plus location type id, so each pair
 * holds at most one row. With PositionDao.insert using REPLACE, saving a position for a pair
 * already stored overwrites that row.
 */
package it.jalvatia.dataaccess.entity.position

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One stored position per country and location type.
 */
@Entity(
    tableName = "position",
    primaryKeys = ["country_code", "location_type_id"]
)
/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. lat and lng
 * default to null, and timestamp and accuracy default to 0.
 */
data class Position(
    @ColumnInfo(name = "country_code")
    var countryCode: String = "",
    @ColumnInfo(name = "location_type_id")
    var locationTypeId: Int = 0,
    var lat: Double? = null,
    var lng: Double? = null,
    var timestamp: Long = 0,
    var accuracy: Float = 0f,
    @ColumnInfo(name = "reverse_geocoding")
    var reverseGeocoding: String? = null,
    @ColumnInfo(name = "feature_name")
    var featureName: String? = null,
    @ColumnInfo(name = "zip_code")
    var zipCode: String? = null,
    var locality: String? = null,
    @ColumnInfo(name = "administrative_area_1")
    var administrativeArea1: String? = null,
    @ColumnInfo(name = "administrative_area_2")
    var administrativeArea2: String? = null,
    @ColumnInfo(name = "administrative_area_3")
    var administrativeArea3: String? = null,
    @ColumnInfo(name = "administrative_area_4")
    var administrativeArea4: String? = null
)
