/*
 * Reads product attributes for the service's country, either one page of them or only their total.
 * Both queries share the URL from url and go through BaseService's makeRequest. The list unwraps
 * each data entry, while the count requests the smallest page and falls back to the data size when
 * no total comes back.
 */
package com.melretec.networking.service.productattributes

import com.melretec.networking.service.productattributes.endpoints.ProductAttributesEndPoints
import com.melretec.core.Country
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.language
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.service.coroutines.BaseService

/**
 * Product attribute queries on top of BaseService. The count asks for one attribute and reads the
 * response's total_count.
 */
class ProductAttributesService(
    private val endPoints: ProductAttributesEndPoints,
    userAndPasswordProvider: ApiUserAndPasswordProvider,
    country: Country,
    userAgentProvider: UserAgentProvider,
    apiBaseUrlProvider: ApiBaseUrlProvider,
    apiKeyProvider: ApiKeyProvider,
    callbackError: (exception: RichNetworkingException) -> Unit
) : BaseService(
    apiBaseUrlProvider = apiBaseUrlProvider,
    country = country,
    userAgentProvider = userAgentProvider,
    userAndPasswordProvider = userAndPasswordProvider,
    apiKeyProvider = apiKeyProvider,
    callbackError = callbackError
),
    ProductAttributesServiceDao {
    override val requester = Service.PRODUCT_ATTRIBUTES

    /**
     * For product 42 the path ends in "products/42/product_attributes.json"; no slash is added
     * after baseUrl, so baseUrl has to end with one.
     */
    private fun url(productId: Long) = "$baseUrl${country.language}/products/$productId/product_attributes.json"

    /**
     * limit stays at its null default, so the query carries only page, passed unchanged.
     */
    override suspend fun getProductAttributes(productId: Long, page: Int) = makeRequest({
        endPoints.getProductAttributes(url(productId), authorization, getUserAgent(), key, page)
    }, { it.data.map { wrapper -> wrapper.productAttribute } }, { it.data.size })

    /**
     * Page 1 with limit 1 asks for a one-item page, and no item-count lambda is passed here.
     */
    override suspend fun getProductAttributesCount(productId: Long) = makeRequest({
        // total_count 37 gives 37; with metadata or its totalCount null the count is data.size,
        // e.g. 1 when the one-item page holds an attribute and 0 when it is empty.
        endPoints.getProductAttributes(url(productId), authorization, getUserAgent(), key, 1, 1)
    }, { it.metadata?.totalCount ?: it.data.size })
}
