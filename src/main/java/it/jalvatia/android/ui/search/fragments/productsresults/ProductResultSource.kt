package it.jalvatia.android.ui.search.fragments.productsresults

import android.os.Parcelable
import com.melretec.sftracker.dvc.search.ResourceType
import kotlinx.parcelize.Parcelize

/**
 * What the product results are searched by: a shared category or a shared brand, by id, with its
 * name.
 */
sealed class ProductResultSource : Parcelable {
    abstract val id: Int
    abstract val name: String

    @Parcelize
    data class FromSharedCategory(override val id: Int, override val name: String) : ProductResultSource()

    @Parcelize
    data class FromSharedBrand(override val id: Int, override val name: String) : ProductResultSource()
}

/**
 * With no else branch, a new source fails to compile until it is mapped here.
 */
fun ProductResultSource.toResourceType(): ResourceType {
    return when (this) {
        is ProductResultSource.FromSharedCategory -> ResourceType.SHARED_CATEGORY
        is ProductResultSource.FromSharedBrand -> ResourceType.SHARED_BRAND
    }
}
