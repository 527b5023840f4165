/*
 * Checks that initDataAccess moves the location values in the "location" preferences into the
 * position table, one row per country and type. It then checks that those keys are removed and
 * that running migrate again changes nothing. The plain Application in @Config keeps the app's own
 * Application class from running, so the test's call is what sets DataAccess up.
 */
package it.jalvatia.dataaccess

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationDataMigrationTest {

    /**
     * Each row is joined with '|', and null coordinates read as "null", so an absent value is told
     * apart from 0.0.
     */
    private fun positionRows(): List<String> {
        val cursor = DataAccess.db.query(
            "SELECT country_code, location_type_id, lat, lng, locality, accuracy, timestamp FROM position " +
                "ORDER BY country_code, location_type_id",
            null
        )
        return cursor.use {
            // The sequence hands back the same cursor on each step, so each row is read inside map
            // before the next moveToNext. toList runs inside use, before the cursor closes.
            generateSequence { if (it.moveToNext()) it else null }.map { row ->
                listOf(
                    row.getString(0), row.getInt(1), if (row.isNull(2)) null else row.getDouble(2),
                    if (row.isNull(3)) null else row.getDouble(3), row.getString(4), row.getFloat(5), row.getLong(6)
                ).joinToString("|")
            }.toList()
        }
    }

    @Test
    fun initDataAccessMovesOldLocationPrefsIntoPositionsOnce() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("location", Context.MODE_PRIVATE)
        prefs.edit()
            .putString("dvc_manhattan.locationLat.gps.ita", "45.46")
            .putString("dvc_manhattan.locationLng.gps.ita", "9.19")
            .putString("dvc_manhattan.locationLocality.gps.ita", "Milano")
            .putFloat("dvc_manhattan.locationAccuracy.gps.ita", 12.5f)
            .putLong("dvc_manhattan.locationLastTime.gps.ita", 1000L)
            // only a latitude: a row without coordinates
            .putString("dvc_manhattan.locationLat.temporary.pt_br", "-23.5")
            .putString("dvc_manhattan.locationLocality.temporary.pt_br", "São Paulo")
            // accuracy alone is no location data
            .putFloat("dvc_manhattan.locationAccuracy.manual.ita", 3f)
            .commit()

        DataAccess.initDataAccess(context, prefs)

        // The gps.ita suffix becomes country ita with type 2, and temporary.pt_br becomes pt_br
        // with type 3. The pt_br row has no lat or lng, and its accuracy and time read back as 0.0
        // and 0.
        val expected = listOf(
            "ita|2|45.46|9.19|Milano|12.5|1000",
            "pt_br|3|null|null|São Paulo|0.0|0"
        )
        assertEquals(expected, positionRows())
        // Every migrated key is gone, including the lone manual accuracy that made no row.
        assertFalse(prefs.all.keys.any { it.startsWith("dvc_manhattan.location") })

        // A second run finds no keys left and inserts nothing.
        migrate(prefs)
        assertEquals(expected, positionRows())
    }
}
