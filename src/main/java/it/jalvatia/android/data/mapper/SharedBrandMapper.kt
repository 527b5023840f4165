/*
 * Converts brand DTOs into SharedBrand models; the list version keeps only brands with an id other
 * than -1 and a non-empty name and slug.
 */
package it.jalvatia.android.data.mapper

import com.melretec.networking.service.sharedbrand.response.SharedBrandDTO
import it.jalvatia.android.data.model.sharedbrand.SharedBrand

fun SharedBrandDTO.toSharedBrand(): SharedBrand {
    val name = name
    val slug = slug
    require(id != -1 && !name.isNullOrEmpty() && !slug.isNullOrEmpty())
    return SharedBrand(id, name, slug)
}

fun List<SharedBrandDTO>.toSharedBrandList(): List<SharedBrand> {
    val result = mutableListOf<SharedBrand>()
    for (brand in this) {
        // A failed require throws, and runCatching turns that into null, so the bad brand is
        // skipped instead of failing the whole list.
        val brandEntity = runCatching { brand.toSharedBrand() }.getOrNull()
        if (brandEntity != null) {
            result.add(brandEntity)
        }
    }

    return result
}
