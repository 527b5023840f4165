/*
 * Room calls these pairs to write each enum field as a column value and read it back.
 */
package it.jalvatia.dataaccess.converter

import androidx.room.TypeConverter
import it.jalvatia.dataaccess.entity.push.PushStatus
import it.jalvatia.dataaccess.entity.push.PushType
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchType
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType

/**
 * Enums are stored by name, except RecentSearchType, whose id the recent-search query filters by.
 */
class EnumConverters {

    /**
     * Renaming a RecentSearchType constant leaves stored rows readable, but changing its id alters
     * which stored rows match.
     */
    @TypeConverter
    fun fromRecentSearchType(value: RecentSearchType): Int = value.id

    @TypeConverter
    fun toRecentSearchType(value: Int): RecentSearchType = RecentSearchType.fromId(value)

    /**
     * For the name-based pairs, valueOf throws IllegalArgumentException for a name no constant
     * has, so renaming a constant breaks reading rows saved under the old name.
     */
    @TypeConverter
    fun fromShoppingListItemType(value: ShoppingListItemType): String = value.name

    @TypeConverter
    fun toShoppingListItemType(value: String): ShoppingListItemType = ShoppingListItemType.valueOf(value)

    @TypeConverter
    fun fromPushType(value: PushType): String = value.name

    @TypeConverter
    fun toPushType(value: String): PushType = PushType.valueOf(value)

    @TypeConverter
    fun fromPushStatus(value: PushStatus): String = value.name

    @TypeConverter
    fun toPushStatus(value: String): PushStatus = PushStatus.valueOf(value)
}
