/*
 * Runs the app's Room DAOs against an in-memory AppRoomDatabase under Robolectric. Each test
 * writes rows, then reads each query's Flow once with first() inside runBlocking and checks the
 * result. Most tests wrap a Room DAO in its Impl class; the push and story tests call the Room DAO
 * directly. The shopping-list test writes its rows with raw SQL through the open helper, so its
 * helpers must use the table and column names the entities map to. JUnit makes a new instance for
 * each test, so each test starts with its own empty database, which close() releases afterwards.
 */
package it.jalvatia.dataaccess

import android.app.Application
import androidx.room.Room
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermission
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermissionDaoImpl
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailer
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailersDaoImpl
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushExtras
import it.jalvatia.dataaccess.entity.push.PushStatus
import it.jalvatia.dataaccess.entity.push.PushType
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearch
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchDaoImpl
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchType
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDaoImpl
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer
import it.jalvatia.dataaccess.entity.stories.StoryRead
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDaosTest {

    /**
     * Room refuses queries on the main thread unless this is allowed, and under Robolectric the
     * test runs on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(),
        AppRoomDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun preferredRetailersArePerCountryAndTheirNotificationsSwitch() = runBlocking {
        val dao = PreferredRetailersDaoImpl(db.preferredRetailersDao())

        // The returned id is kept for switchNotification below; !! fails the test at once if the
        // insert gave null.
        val id = dao.addPreferredRetailer(PreferredRetailer(10, "ita"))!!
        dao.addPreferredRetailer(PreferredRetailer(11, "ita", isNotificationEnabled = true))
        // The same retailer id under another country is a separate row, so "ita" still counts 2
        // (retailers 10 and 11).
        dao.addPreferredRetailer(PreferredRetailer(10, "pt_br"))

        assertTrue(dao.checkIfPreferredRetailerExist(10, "ita").first())
        // Retailer 11 exists only in "ita", so the existence check is scoped by country as well as
        // by id.
        assertEquals(false, dao.checkIfPreferredRetailerExist(11, "pt_br").first())
        assertEquals(2, dao.getPreferredRetailersCount("ita").first())

        // Turning on retailer 10 makes both "ita" rows true; turnOffAllNotifications then sets
        // both to false.
        dao.switchNotification(id, true)
        assertEquals(listOf(true, true), dao.getAllPreferredRetailers("ita").first().map { it.isNotificationEnabled })
        assertTrue(dao.turnOffAllNotifications("ita").isSuccess)
        assertEquals(listOf(false, false), dao.getAllPreferredRetailers("ita").first().map { it.isNotificationEnabled })

        // Removal takes both retailer id and country, so retailer 10 stays in "pt_br", as the
        // final count of 1 shows.
        dao.removePreferredRetailer(10, "ita")
        assertEquals(listOf(11), dao.getAllPreferredRetailers("ita").first().map { it.retailerId })
        assertEquals(1, dao.getPreferredRetailersCount("pt_br").first())
    }

    @Test
    fun recentSearchesAreTheNewestOfTheAskedTypesInTheCountry() = runBlocking {
        val dao = RecentSearchDaoImpl(db.recentSearchDao())
        dao.insert(RecentSearch("Shop", 1, "shop", RecentSearchType.RETAILER, "ita", timestamp = 1))
        dao.insert(RecentSearch("Pasta", 2, "pasta", RecentSearchType.PRODUCT, "ita", timestamp = 2))
        dao.insert(RecentSearch("Brand", 3, "brand", RecentSearchType.BRAND, "ita", timestamp = 3))
        dao.insert(RecentSearch("Loja", 4, "loja", RecentSearchType.RETAILER, "pt_br", timestamp = 4))
        // picking the same retailer again moves it to the top instead of adding a row
        dao.insert(RecentSearch("Shop", 1, "shop", RecentSearchType.RETAILER, "ita", timestamp = 5))

        // Only RETAILER and BRAND rows in "ita" match: Pasta is a PRODUCT and Loja is in "pt_br".
        // Shop, now at timestamp 5, comes before Brand at 3, newest first.
        val types = listOf(RecentSearchType.RETAILER.id, RecentSearchType.BRAND.id)
        assertEquals(listOf("Shop", "Brand"), dao.getAll("ita", types, 10).first().map { it.name })
        // The third argument caps the row count: with 1, only the newest row, Shop, is left.
        assertEquals(listOf("Shop"), dao.getAll("ita", types, 1).first().map { it.name })
        // single() also checks that exactly one product row exists, and that its type reads back
        // as the same enum.
        assertEquals(RecentSearchType.PRODUCT, dao.getAll("ita", listOf(RecentSearchType.PRODUCT.id), 10).first().single().recentSearchType)

        // Deleting is per country: "ita" ends up empty while "pt_br" keeps Loja.
        assertTrue(dao.deleteAll("ita").isSuccess)
        assertEquals(emptyList<RecentSearch>(), dao.getAll("ita", types, 10).first())
        assertEquals(listOf("Loja"), dao.getAll("pt_br", types, 10).first().map { it.name })
    }

    @Test
    fun gdprPermissionIsReplacedInEveryCountryAndMarkedSentInOne() = runBlocking {
        val dao = GdprPermissionDaoImpl(db.gdprPermissionDao())
        // Two rows share the name profiling, one per country; only the "ita" one is granted.
        dao.insert(listOf(GdprPermission("profiling", "1", "ita", granted = true), GdprPermission("profiling", "1", "pt_br")))

        // Replacing by name drops the rows in both countries, "pt_br" included, leaving only the
        // new "ita" row.
        dao.deleteSamePermissionAndInsert("profiling", listOf(GdprPermission("profiling", "2", "ita", granted = false)))
        // The expected row leaves its flags at their defaults, so the stored row must match them.
        assertEquals(listOf(GdprPermission("profiling", "2", "ita")), dao.tableContent.first())
        // An unknown name gives a failed Result rather than throwing.
        assertTrue(dao.getPermissionByName("marketing").isFailure)

        // No profiling row is left in "pt_br", so marking it there leaves the "ita" row unsent;
        // the "ita" call then sets sent.
        dao.markPermissionAsSent("profiling", "pt_br")
        assertEquals(false, dao.getPermissionByName("profiling").getOrThrow().sent)
        dao.markPermissionAsSent("profiling", "ita")
        assertEquals(true, dao.getPermissionByName("profiling").getOrThrow().sent)
    }

    @Test
    fun shoppingListsComeWithTheirRetailerAndItemsAndByFlyer() = runBlocking {
        // These rows go in through raw SQL on the open helper, not through a DAO. The retailer
        // row's generated id links the lists to it.
        val retailerId = db.openHelper.writableDatabase.run {
            insertRetailer(ShoppingListRetailer(7, "Shop", "shop", "ita"))
        }
        // insertList returns each list's row id, which the items below use as their
        // shopping_list_id.
        val flyerA = insertList(ShoppingList(retailerId, 100, "A", Date(0), Date(1000)))
        val flyerB = insertList(ShoppingList(retailerId, 200, "B", Date(0), Date(1000)))
        insertItem(ShoppingListItem(flyerA, ShoppingListItemType.FLYER_GIB, name = "Milk", flyerGibId = "g1"))
        insertItem(ShoppingListItem(flyerB, ShoppingListItemType.SCREENSHOT, name = "Cut"))
        val dao = ShoppingListItemDaoImpl(db.shoppingListItemDao())

        // Only one retailer exists in "ita", so single() applies. The assertion expects its lists
        // in flyer order, each with only its own items.
        val all = dao.getAllListFromRetailer("ita").first().single()
        assertEquals(listOf(100 to listOf("Milk"), 200 to listOf("Cut")),
            all.shoppingListsWithItem.map { it.shoppingList.flyerId to it.shoppingListItems.map { item -> item.name } })
        // The lookup takes the retailer's own id 7, not the row id, along with flyer 200 and the
        // country; only that list comes back.
        assertEquals(listOf(200),
            dao.getItemsListFromFlyerId(7, 200, "ita").first().single().shoppingListsWithItem.map { it.shoppingList.flyerId })
        // An unknown flyer gives an empty list, not a retailer with no lists.
        assertEquals(emptyList<Any>(), dao.getItemsListFromFlyerId(7, 300, "ita").first())
        // The unknown gib id g9 matches nothing; only items whose flyerGibId is in the list are
        // returned.
        assertEquals(listOf("Milk"), dao.getAllFavoriteGibsByListOfFlyerGibsId(listOf("g1", "g9")).first().map { it.name })
    }

    @Test
    fun pushesKeepTheirExtrasAndAreCountedByStatus() = runBlocking {
        val pushDao = db.pushDao()
        // The PLOT push keeps its row id so that its status can be changed below.
        val id = pushDao.insert(
            Push(PushType.PLOT, message = "Near you", extraType = PushExtras.PushExtrasPlot("app://flyer/1"), countryIso = "ita", date = Date(5))
        )
        pushDao.insert(Push(PushType.MEMO, extraType = PushExtras.PushExtrasShoppingListItem("4;7"), countryIso = "ita", date = Date(9)))

        // Neither push sets a status, so both count as NEW right after insert.
        assertEquals(2, pushDao.countNotificationByStatus(PushStatus.NEW, "ita").first())
        pushDao.updateStatus(id, PushStatus.OPENED)
        assertEquals(1, pushDao.countNotificationByStatus(PushStatus.NEW, "ita").first())
        // The expected order is newest date first (MEMO at 9, then PLOT at 5), and each extraType
        // must read back as the same subclass with the same value.
        assertEquals(
            listOf(PushExtras.PushExtrasShoppingListItem("4;7"), PushExtras.PushExtrasPlot("app://flyer/1")),
            pushDao.getAll("ita").first().map { it.extraType }
        )
    }

    @Test
    fun storyGroupsAreReadPerCountryOnce() = runBlocking {
        val dao = db.storyDao()
        // Group 3 is marked twice in "ita" but must be listed once.
        dao.markAsRead(StoryRead(3, "ita"))
        dao.markAsRead(StoryRead(3, "ita"))
        dao.markAsRead(StoryRead(4, "pt_br"))

        // Group 4 belongs to "pt_br", so it does not appear in the "ita" list.
        assertEquals(listOf(3), dao.getReadStoryGroupIds("ita").first())
    }

    /**
     * Written as an extension so that it runs with the writable database as receiver inside run
     * above. It returns the new row id, which the lists then reference.
     */
    private fun androidx.sqlite.db.SupportSQLiteDatabase.insertRetailer(retailer: ShoppingListRetailer): Long =
        insert("shopping_list_retailer", android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT, android.content.ContentValues().apply {
            put("retailer_id", retailer.retailerId); put("retailer_name", retailer.retailerName)
            put("retailer_slug", retailer.retailerSlug); put("country_code", retailer.countryCode)
        })

    private fun insertList(list: ShoppingList): Long =
        db.openHelper.writableDatabase.insert("shopping_list", android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT, android.content.ContentValues().apply {
            put("shopping_list_retailer_id", list.shoppingListRetailerId); put("flyer_id", list.flyerId); put("flyer_name", list.flyerName)
            // Dates are written as epoch milliseconds taken from Date.time.
            put("flyer_start_date", list.flyerStartDate.time); put("flyer_end_date", list.flyerEndDate.time)
        })

    private fun insertItem(item: ShoppingListItem): Long =
        db.openHelper.writableDatabase.insert("shopping_list_item", android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT, android.content.ContentValues().apply {
            // item_type holds the enum's name, and is_checked always starts at 0.
            put("shopping_list_id", item.shoppingListId); put("item_type", item.itemType.name); put("name", item.name)
            put("flyer_gib_id", item.flyerGibId); put("quantity", item.quantity); put("is_checked", 0)
        })
}
