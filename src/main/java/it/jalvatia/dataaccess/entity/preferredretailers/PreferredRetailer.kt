package it.jalvatia.dataaccess.entity.preferredretailers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A retailer the user follows in a country. id is the database id that switchNotification takes.
 */
@Entity(
    tableName = "preferred_retailer",
    indices = [Index(value = ["retailer_id", "country_code"], unique = true)]
)
data class PreferredRetailer(
    @ColumnInfo(name = "retailer_id")
    var retailerId: Int,
    @ColumnInfo(name = "country_code")
    var countryCode: String,
    @ColumnInfo(name = "is_notification_enabled")
    var isNotificationEnabled: Boolean = false,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)

/**
 * The name the preferred-retailer use cases build rows with.
 */
typealias PreferredRetailerEntity = PreferredRetailer
