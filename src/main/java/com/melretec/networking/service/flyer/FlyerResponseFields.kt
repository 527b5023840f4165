package com.melretec.networking.service.flyer

import com.melretec.networking.service.flyer.response.FlyerDTO
import com.melretec.networking.service.flyer.response.FlyerWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse

/*
 * The names FlyerService reads from a flyer response, over the envelope's data list of wrappers.
 */

/**
 * The flyers of the response, in order.
 */
internal val DCNetworkResponse<FlyerWrapper>.flyers: List<FlyerDTO>
    get() = data.map { it.flyer }

/**
 * How many flyers match in all pages; the size of data when the response has no total.
 */
internal val DCNetworkResponse<FlyerWrapper>.total_count: Int
    get() = metadata?.totalCount ?: data.size

internal val DCNetworkResponse<FlyerWrapper>.items: List<FlyerWrapper>
    get() = data

/**
 * The sponsored flyer request asks only for sponsored flyers, so its whole response is the block.
 */
internal val DCNetworkResponse<FlyerWrapper>.sponsored_flyer: DCNetworkResponse<FlyerWrapper>
    get() = this
