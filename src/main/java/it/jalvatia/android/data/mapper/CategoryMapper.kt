/*
 * Maps a category DTO to a Category; a null name or slug becomes an empty string.
 */
package it.jalvatia.android.data.mapper

import com.melretec.networking.service.category.response.CategoryDTO
import it.jalvatia.android.category.contract.model.Category

fun CategoryDTO.toCategory(): Category = Category(id, name.orEmpty(), slug.orEmpty(), bitmask, weight, isHighlight)
