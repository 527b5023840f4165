package it.jalvatia.android.ui.search.fragments.productsresults

import com.melretec.sftracker.dvc.search.ResourceType

/**
 * With no else branch, a new source fails to compile until it is mapped here.
 */
fun ProductResultSource.toResourceType(): ResourceType {
    return when (this) {
        is ProductResultSource.FromSharedCategory -> ResourceType.SHARED_CATEGORY
        is ProductResultSource.FromSharedBrand -> ResourceType.SHARED_BRAND
    }
}
