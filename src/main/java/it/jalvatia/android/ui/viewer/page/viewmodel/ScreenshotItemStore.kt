/*
 * Writes a screenshot of a flyer page into the shopping-list tables inside one Room transaction.
 * It makes sure a retailer row and a list row exist, inserts a SCREENSHOT item, writes the bitmap
 * to the memo image directory under the item's id, and stores that file's path on the item. The
 * database and the country code come from the constructor lambdas and are read on each save, so
 * callers can supply their own.
 */
package it.jalvatia.android.ui.viewer.page.viewmodel

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.RectF
import androidx.room.RoomDatabase
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.utils.ImageStoreHelper
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

/**
 * Saves a screenshot of a flyer page as a SCREENSHOT item of the flyer's shopping list, creating
 * the retailer and the list when missing. The picture is stored under the item's id.
 */
class ScreenshotItemStore(
    private val database: () -> RoomDatabase = { DataAccess.db },
    private val countryCode: () -> String = { getCountryManager().countryCodeForCurrentCountry.orEmpty() },
) {

    /**
     * shape is the cut-out as fractions of the page (null: the whole page). Returns the new item's
     * id; fails when the picture can't be written.
     */
    suspend fun save(flyer: Flyer, retailer: Retailer, pageNumber: Int?, shape: RectF?, screenshot: Bitmap): Long =
        withContext(Dispatchers.IO) {
            // The blocking database and file work below runs on the IO dispatcher rather than the
            // caller's thread.
            val db = database()
            // If any step inside throws, runInTransaction rolls back every row written here and
            // rethrows to the caller of save.
            db.runInTransaction(Callable {
                // Raw SQL goes through the same open helper whose database holds the transaction
                // begun by runInTransaction, so these statements belong to it.
                val writable = db.openHelper.writableDatabase
                // The code is read once, so the retailer insert and its lookup use the same
                // country.
                val country = countryCode()
                // When this row breaks a uniqueness constraint of the table, SQLite skips it
                // instead of failing, and the lookup below reads the id either way.
                writable.execSQL(
                    "INSERT OR IGNORE INTO shopping_list_retailer (retailer_id, retailer_name, retailer_slug, country_code) VALUES (?, ?, ?, ?)",
                    arrayOf<Any?>(retailer.id, retailer.name, retailer.slug, country)
                )
                // The row id is looked up by retailer id and country rather than taken from the
                // insert, because an ignored insert yields no new id.
                val retailerRowId = writable.query(
                    "SELECT id FROM shopping_list_retailer WHERE retailer_id = ? AND country_code = ?",
                    arrayOf<Any?>(retailer.id, country)
                ).use { it.moveToFirst(); it.getLong(0) }
                // The list row uses the same insert-then-lookup pattern, keyed on the retailer row
                // and the flyer id; the start and end dates are stored as epoch milliseconds.
                writable.execSQL(
                    "INSERT OR IGNORE INTO shopping_list (shopping_list_retailer_id, flyer_id, flyer_name, flyer_start_date, flyer_end_date) VALUES (?, ?, ?, ?, ?)",
                    arrayOf<Any?>(retailerRowId, flyer.id, flyer.title, flyer.startDate.time, flyer.endDate.time)
                )
                val listRowId = writable.query(
                    "SELECT id FROM shopping_list WHERE shopping_list_retailer_id = ? AND flyer_id = ?",
                    arrayOf<Any?>(retailerRowId, flyer.id)
                ).use { it.moveToFirst(); it.getLong(0) }
                // Columns left out of these values keep the table's defaults: page_number when
                // pageNumber is null, and the four shape columns when shape is null, which means
                // the whole page.
                val item = ContentValues().apply {
                    put("shopping_list_id", listRowId)
                    put("item_type", ShoppingListItemType.SCREENSHOT.name)
                    put("quantity", 1)
                    put("is_checked", 0)
                    pageNumber?.let { put("page_number", it) }
                    shape?.let {
                        // The shape is stored as an origin plus a size. For example, RectF(0.1,
                        // 0.2, 0.6, 0.5) gives x 0.1, y 0.2, width 0.5 and height 0.3, all as
                        // fractions of the page.
                        put("coordinate_x", it.left.toDouble())
                        put("coordinate_y", it.top.toDouble())
                        put("width", it.width().toDouble())
                        put("height", it.height().toDouble())
                    }
                }
                // The item is inserted before the picture is written because its row id names the
                // image file.
                val itemId = writable.insert("shopping_list_item", SQLiteDatabase.CONFLICT_ABORT, item)
                // When the picture can't be written, check throws IllegalStateException, which
                // rolls back this item and any retailer or list rows added above.
                check(ImageStoreHelper.saveImage(ImageStoreHelper.IMAGE_DIR_MEMO, itemId.toString(), screenshot)) {
                    "Screenshot not saved"
                }
                // The path is recorded only after the file has been written.
                writable.execSQL(
                    "UPDATE shopping_list_item SET image_url = ? WHERE id = ?",
                    arrayOf<Any?>(ImageStoreHelper.getImagePathString(ImageStoreHelper.IMAGE_DIR_MEMO, itemId.toString()), itemId)
                )
                // The item id becomes the transaction's result and the value save returns.
                itemId
            })
        }
}
