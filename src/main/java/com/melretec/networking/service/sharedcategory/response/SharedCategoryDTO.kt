/*
 * Gson model of one shared category. Every field is nullable, and the constructor defaults id and
 * parentID to -1 rather than null.
 */
package com.melretec.networking.service.sharedcategory.response

import com.google.gson.annotations.SerializedName

data class SharedCategoryDTO(
    @SerializedName("id") val id: Int? = -1,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("parent_id") val parentID: Int? = -1,
    @SerializedName("description") val description: String? = null
)
