/*
 * Helpers for web service parameters: URL encoding, and turning a category bitmask sum into the
 * matching cached categories.
 */
package it.jalvatia.android.data.remote

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.session.CategoriesRepository
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.LinkedList
import kotlin.jvm.JvmStatic
import timber.log.Timber

object WsUtils {

    private fun getCategoriesByBitmaskSum(bitmaskSum: Int): List<Category> {
        val categoriesList = CategoriesRepository.get().categoriesList
        if (bitmaskSum < 0) return LinkedList()
        // Categories with a zero bitmask are excluded, because 0 would match any sum. A negative
        // sum yields an empty list.
        return categoriesList
            .filterTo(LinkedList()) { category ->
                category.bitmask != 0
                    && isBitmaskInBitmaskSum(bitmaskSum, category.bitmask)
            }
    }

    @JvmStatic
    fun encodeUrlParams(param: String): String {
        var result = ""
        // Empty input and an encoding failure both return an empty string, and the failure is
        // logged.
        if (param.isNotEmpty()) {
            try {
                result = URLEncoder.encode(param, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                Timber.e(e)
            }
        }
        return result
    }

    fun getSelectedCategoryIds(bitmaskSum: Int) =
        getCategoriesByBitmaskSum(bitmaskSum).map { it.id }

    fun getSelectedCategorySlugs(bitmaskSum: Int) =
        getCategoriesByBitmaskSum(bitmaskSum).map { it.slug }

    /**
     * Infix and binds tighter than ==. With sum 5, bitmask 4 gives 4, a match, while bitmask 2
     * gives 0, not a match.
     */
    fun isBitmaskInBitmaskSum(bitMaskSum: Int, bitmask: Int) = bitMaskSum and bitmask == bitmask
}
