/*
 * Checks the lookups of the CategoriesRepository singleton, and the push-preference bitmask that
 * WsUtils reads, over four categories and one retailer. setUp fills both singletons before each
 * test and tearDown empties them after it, so no test sees another's data.
 */
package it.jalvatia.android.session

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.remote.WsUtils
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class CategoriesRepositoryTest {

    private val supermarkets = Category(1, "Supermercati", "supermercati", 1, 30, false)
    private val electronics = Category(2, "Elettronica", "elettronica", 2, 20, false)
    private val home = Category(3, "Casa e giardino", "casa-e-giardino", 4, 10, true)
    private val noBit = Category(4, "Altro", "altro", 0, 40, false)

    @Before
    fun setUp() {
        // Set out of order, so the order asserted below is the sort's doing: it follows the fifth
        // values descending, 40, 30, 20, 10 for noBit, supermarkets, electronics and home.
        CategoriesRepository.get().setCategories(listOf(electronics, noBit, home, supermarkets))
        RetailersRepository.get().setRetailers(
            hashMapOf(11 to Retailer(11, "SuperPrimo", "superprimo", 1, "", "superprimo"))
        )
    }

    @After
    fun tearDown() {
        CategoriesRepository.get().setCategories(emptyList())
        RetailersRepository.get().resetRetailers()
    }

    @Test
    fun categoriesAreFoundByIdRetailerAndHighlight() {
        val repository = CategoriesRepository.get()

        assertEquals(electronics, repository.getCategoryById(2))
        assertEquals(supermarkets, repository.getCategoryByRetailerId(RetailersRepository.get(), 11))
        // Home is the only category built with true as its last value, and it is the one returned
        // as the highlight.
        assertEquals(home, repository.highlightCategory)
        // Heaviest first, as the home tabs list them.
        assertEquals(listOf(noBit, supermarkets, electronics, home), repository.categoriesList.sorted())
    }

    @Test
    fun unknownIdsGiveNull() {
        val repository = CategoriesRepository.get()

        assertNull(repository.getCategory(99))
        assertNull(repository.getCategoryByRetailerId(RetailersRepository.get(), 99))
    }

    @Test
    fun pushPreferencesBitmaskSelectsCategories() {
        // 5 = 1 + 4: supermarkets and home; the category without a bit is never selected.
        assertEquals(listOf(1, 3), WsUtils.getSelectedCategoryIds(5).sorted())
        // Mask 2 selects only electronics, the category whose fourth value is 2, and yields its
        // slug.
        assertEquals(listOf("elettronica"), WsUtils.getSelectedCategorySlugs(2))
        // -1 sets every bit in two's complement, yet it selects no category.
        assertTrue(WsUtils.getSelectedCategoryIds(-1).isEmpty())
    }
}
