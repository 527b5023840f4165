package it.jalvatia.dataaccess.entity.push

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A received push, kept for the drawer's push list. The push behaviours build it with provider,
 * attachmentURL and date; the list reads them as type, bigPictureUrl and creationDate.
 */
@Entity(tableName = "push")
data class Push(
    var provider: PushType,
    var title: String? = null,
    var message: String? = null,
    @ColumnInfo(name = "attachment_url")
    var attachmentURL: String? = null,
    @ColumnInfo(name = "extra_type")
    var extraType: PushExtras? = null,
    @ColumnInfo(name = "country_iso")
    var countryIso: String,
    var status: PushStatus = PushStatus.NEW,
    var date: Date = Date(),
    @ColumnInfo(name = "external_id")
    var externalId: String? = null,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
) {
    val type: PushType
        get() = provider

    val bigPictureUrl: String?
        get() = attachmentURL

    val creationDate: Date
        get() = date
}
