package it.jalvatia.dataaccess.entity.stories

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A story group the user has watched in a country; the carousel shows it as read.
 */
@Entity(
    tableName = "story_read",
    primaryKeys = ["story_group_id", "country_code"]
)
data class StoryRead(
    @ColumnInfo(name = "story_group_id")
    var storyGroupId: Int,
    @ColumnInfo(name = "country_code")
    var countryCode: String,
    var timestamp: Long = System.currentTimeMillis()
)
