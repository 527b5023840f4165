/*
 * Checks the FlyerDTO mappers. toFlyerList must drop a flyer without an end date, keep input order
 * and give each kind of flyer its own resourceType and flags. toFlyer must keep only the menu
 * entries with a page and a label, sorted by page. The mapped Flyer must come back equal after a
 * trip through a Parcel. dto() fixes the retailer, dates and flags, and each test varies only the
 * id, type, isXl or settings. Robolectric supplies the Parcel implementation.
 */
package it.jalvatia.android.data.mapper.flyer

import android.os.Parcel
import com.melretec.networking.service.flyer.response.FlyerDTO
import com.melretec.networking.service.flyer.response.FlyerMenuEntryDTO
import com.melretec.networking.service.flyer.response.FlyerSettingsDTO
import com.melretec.networking.service.flyer.response.FlyerSpotlightDTO
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyer.FlyerMenuEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FlyerMapperTest {

    /**
     * The end date is 600,000,000 ms, just under seven days, after the start. Every dto shares
     * these two Date instances.
     */
    private val start = Date(1_700_000_000_000)
    private val end = Date(1_700_600_000_000)

    /**
     * isVisible is 1 and isActive is 0, so the swap of the two flags shows in the result.
     * isPremium is null, so its default can be checked.
     */
    private fun dto(id: Int, type: String = "flyer", isXl: Int = 0, settings: FlyerSettingsDTO? = null) = FlyerDTO(
        id = id, retailerId = 11, title = "Offerte $id", startDate = start, endDate = end,
        type = type, isXl = isXl, isVisible = 1, isActive = 0, isPremium = null, settingsDTO = settings
    )

    @Test
    fun listKeepsDatedFlyersWithTheirCellTypes() {
        // endDate is cleared after construction. toFlyerList is expected to leave this flyer out.
        val undated = dto(4).apply { endDate = null }
        // The 7 is expected to reach each flyer's flyerSectionCarouselId unchanged.
        val flyers = listOf(dto(1), dto(2, isXl = 1), dto(3, type = "easy-buy"), undated).toFlyerList(7)

        assertEquals(listOf(1, 2, 3), flyers.map { it.id })
        assertEquals(listOf(13, 22, 35), flyers.map { it.resourceType })
        assertEquals(7, flyers[0].flyerSectionCarouselId)
        // The backend's is_visible is the flyer's active flag and the other way round.
        assertEquals(0, flyers[0].isVisible)
        assertEquals(1, flyers[0].isActive)
        // A null isPremium in the DTO must come out as 0.
        assertEquals(0, flyers[0].isPremium)
    }

    @Test
    fun settingsKeepValidMenuEntriesInPageOrder() {
        // The input pages are 5, null, 2 (with an empty label) and 1. Dropping the null page and
        // the empty label leaves 5 and 1, and sorting by page gives Fresco (1), then Casa (5).
        val settings = FlyerSettingsDTO(
            flyerMenu = listOf(
                FlyerMenuEntryDTO(page = 5, label = "Casa"),
                FlyerMenuEntryDTO(page = null, label = "Senza pagina"),
                FlyerMenuEntryDTO(page = 2, label = ""),
                FlyerMenuEntryDTO(page = 1, label = "Fresco")
            ),
            spotlight = listOf(FlyerSpotlightDTO(deeplink = "dvc://retailers/11", label = "Scopri")),
            xlCustomCover = "https://cover.example/1.jpg"
        )

        val flyer = dto(1, isXl = 1, settings = settings).toFlyer()

        assertEquals(listOf(FlyerMenuEntry(1, "Fresco"), FlyerMenuEntry(5, "Casa")), flyer.settings?.flyerMenu)
        assertEquals("Scopri", flyer.settings?.spotlightArray?.first()?.label)
        // The DTO sets no hide flag, so the mapped flag is expected to be false.
        assertFalse(flyer.settings!!.isHideUnpublishDate)
        // dto(2, isXl = 1) without settings gave 22 in the first test. Here the same isXl comes
        // with settings that include xlCustomCover, and 24 is expected.
        assertEquals(24, flyer.resourceType)
        // Without a settings DTO, the Flyer's settings are null.
        assertTrue(dto(2).toFlyer().settings == null)
    }

    @Test
    fun flyerSurvivesAParcel() {
        val flyer = dto(1, isXl = 1, settings = FlyerSettingsDTO(spotlight = null)).toFlyer()
        // isXl is changed after mapping while requestedXl keeps the value the DTO asked for. The
        // parcel must carry the two separately.
        flyer.isXl = false

        val parcel = Parcel.obtain()
        parcel.writeParcelable(flyer, 0)
        // The read must start where the write began. Without rewinding, readParcelable would read
        // past the written data.
        parcel.setDataPosition(0)
        val read = parcel.readParcelable<Flyer>(Flyer::class.java.classLoader)
        parcel.recycle()

        assertEquals(flyer, read)
        assertFalse(read!!.isXl)
        assertTrue(read.requestedXl)
        assertEquals(start, read.startDate)
        // A null spotlight list in the DTO is expected as an empty list, and it stays empty
        // through the parcel.
        assertTrue(read.settings!!.spotlightArray.isEmpty())
    }
}
