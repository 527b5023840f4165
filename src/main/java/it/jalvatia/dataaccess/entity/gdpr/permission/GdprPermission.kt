/*
 * Room row for one permission's grant state; name plus country_code form the composite key,
 * allowing one row per pair.
 */
package it.jalvatia.dataaccess.entity.gdpr.permission

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "gdpr_permission",
    primaryKeys = ["name","country_code"]
)
data class GdprPermission(
    var name: String = "",
    var version: String = "",
    @ColumnInfo(name = "country_code")
    var countryCode: String = "",
    var granted: Boolean = false,
    var sent: Boolean = false
)
