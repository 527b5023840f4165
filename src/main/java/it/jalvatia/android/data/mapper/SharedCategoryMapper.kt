/*
 * Converts category DTOs into SharedCategory models one to one, never dropping an entry: a null id
 * becomes -1 and a null name an empty string.
 */
package it.jalvatia.android.data.mapper

import com.melretec.networking.service.sharedcategory.response.SharedCategoryDTO
import it.jalvatia.android.data.model.sharedcategory.SharedCategory

fun SharedCategoryDTO.toSharedCategory(): SharedCategory {
    return SharedCategory(
        id = id ?: -1,
        name = name ?: "",
        slug = slug,
        parentID = parentID,
        description = description,
    )
}
fun List<SharedCategoryDTO>.toSharedCategoryList(): List<SharedCategory> {
    return this.map {
        it.toSharedCategory()
    }
}
