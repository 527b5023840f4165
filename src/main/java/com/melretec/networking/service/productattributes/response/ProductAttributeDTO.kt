package com.melretec.networking.service.productattributes.response

import com.google.gson.annotations.SerializedName

/**
 * One attribute of a product, e.g. name "Weight" and value "500 g".
 */
data class ProductAttributeDTO(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null
)

/**
 * Matches a JSON object whose "ProductAttribute" key holds the attribute.
 */
data class ProductAttributeWrapper(
    @SerializedName("ProductAttribute")
    var productAttribute: ProductAttributeDTO
)
