/*
 * Wraps one category read from the JSON key SharedCategory.
 */
package com.melretec.networking.service.sharedcategory.response

import com.google.gson.annotations.SerializedName

data class SharedCategoryWrapper(
    @SerializedName("SharedCategory") var data: SharedCategoryDTO
)
