/*
 * Unwraps each data wrapper of a response into its flyer, keeping order; empty data gives an empty
 * list.
 */
package com.melretec.networking.service.flyer

import com.melretec.networking.service.flyer.response.FlyerWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse

internal val FlyerItemsReader = { value: DCNetworkResponse<FlyerWrapper> -> value.data.map { flyer -> flyer.flyer } }
