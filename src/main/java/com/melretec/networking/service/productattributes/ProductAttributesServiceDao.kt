package com.melretec.networking.service.productattributes

import com.melretec.networking.service.productattributes.response.ProductAttributeDTO

interface ProductAttributesServiceDao {

    /**
     * One page of the attributes of a product.
     */
    suspend fun getProductAttributes(productId: Long, page: Int): Result<List<ProductAttributeDTO>>

    /**
     * How many attributes the product has in all pages.
     */
    suspend fun getProductAttributesCount(productId: Long): Result<Int>
}
