/*
 * Gson shapes of one category and of the wrapper that each element of the categories answer comes
 * in, under the "Category" key.
 */
package com.melretec.networking.service.category.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. A key absent from
 * the JSON therefore keeps 0, null or false.
 */
data class CategoryDTO(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("bitmask") val bitmask: Int = 0,
    @SerializedName("weight") val weight: Int = 0,
    @SerializedName("is_highlight") val isHighlight: Boolean = false
)

data class CategoryWrapper(
    @SerializedName("Category") var data: CategoryDTO
)
