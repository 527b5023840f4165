/*
 * Passes every product attribute call to an inner ProductAttributesServiceDao and returns its
 * Result unchanged.
 */
package com.melretec.networking.service.productattributes

import com.melretec.networking.service.productattributes.response.ProductAttributeDTO

/**
 * Because dao is mutable, replacing it redirects all later calls.
 */
class ProductAttributeServiceDaoProxy(
    var dao: ProductAttributesServiceDao
) : ProductAttributesServiceDao {

    override suspend fun getProductAttributes(
        productId: Long,
        page: Int
    ): Result<List<ProductAttributeDTO>> = dao.getProductAttributes(productId, page)

    override suspend fun getProductAttributesCount(productId: Long): Result<Int> =
        dao.getProductAttributesCount(productId)
}
