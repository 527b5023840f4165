/*
 * Room database for the app's stored data: positions, GDPR permissions, recent searches, preferred
 * retailers, shopping lists with their retailers and items, pushes and read stories. Callers get
 * the single instance from getInstance, which builds it under a lock, publishes it and runs the
 * location migration once. Callers then reach each table through the DAO accessors.
 */
package it.jalvatia.dataaccess

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import it.jalvatia.dataaccess.converter.DateConverter
import it.jalvatia.dataaccess.converter.EnumConverters
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermission
import it.jalvatia.dataaccess.entity.gdpr.permission.RoomGdprPermissionDao
import it.jalvatia.dataaccess.entity.position.Position
import it.jalvatia.dataaccess.entity.position.PositionDao
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailer
import it.jalvatia.dataaccess.entity.preferredretailers.RoomPreferredRetailersDao
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushDao
import it.jalvatia.dataaccess.entity.push.PushExtrasConverter
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearch
import it.jalvatia.dataaccess.entity.recentsearch.RoomRecentSearchDao
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import it.jalvatia.dataaccess.entity.shoppinglistitem.RoomShoppingListItemDao
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer
import it.jalvatia.dataaccess.entity.stories.StoryDao
import it.jalvatia.dataaccess.entity.stories.StoryRead

/**
 * The builder adds no migrations, so changing any entity listed here means raising version and
 * supplying a Migration; otherwise Room fails when it opens an existing database.
 */
@Database(
    entities = [
        Position::class,
        GdprPermission::class,
        RecentSearch::class,
        PreferredRetailer::class,
        ShoppingListRetailer::class,
        ShoppingList::class,
        ShoppingListItem::class,
        ShoppingListGenericItem::class,
        Push::class,
        StoryRead::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO of the database, so Date, the stored enums and
 * push extras can be column types anywhere.
 */
@TypeConverters(DateConverter::class, EnumConverters::class, PushExtrasConverter::class)
abstract class AppRoomDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these accessors for the built database.
     */
    abstract fun positionDao(): PositionDao
    abstract fun gdprPermissionDao(): RoomGdprPermissionDao
    abstract fun recentSearchDao(): RoomRecentSearchDao
    abstract fun preferredRetailersDao(): RoomPreferredRetailersDao
    abstract fun shoppingListItemDao(): RoomShoppingListItemDao
    abstract fun pushDao(): PushDao
    abstract fun storyDao(): StoryDao

    companion object {
        /**
         * The file name on the device; changing it makes Room open a new, empty database.
         */
        const val DATABASE_NAME = "app_room_database"

        /**
         * Volatile makes the write inside the lock visible to the unlocked first read in
         * getInstance.
         */
        @Volatile
        private var instance: AppRoomDatabase? = null

        /**
         * Builds the database once per process. The first call also publishes it as DataAccess.db
         * and then moves the location data still kept in [locationSharedPreferences] into
         * Position rows (see LocationDataMigrator); the keys are removed as they are read, so the
         * migration finds nothing on later runs. Queries are allowed on the main thread because
         * the migration and GdprPermissionDao.getPermissionByName are blocking calls.
         */
        fun getInstance(context: Context, locationSharedPreferences: SharedPreferences): AppRoomDatabase {
            // This is the fast path without the lock once the database is built. The second check
            // inside the lock stops two racing first calls from both building a database.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppRoomDatabase::class.java,
                    DATABASE_NAME
                )
                    .allowMainThreadQueries()
                    .build()
                    .also {
                        // This is set before migrate runs, so a nested getInstance call on the
                        // same thread re-enters the lock and gets this database instead of
                        // building another.
                        instance = it
                        DataAccess.db = it
                        migrate(locationSharedPreferences)
                    }
            }
        }
    }
}
