package it.jalvatia.android.data.model.sharedcategory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product category shared across retailers. parentID is null for a top-level category.
 */
@Parcelize
data class SharedCategory(
    val id: Int,
    val name: String,
    val slug: String?,
    val parentID: Int?,
    val description: String?
) : Parcelable
