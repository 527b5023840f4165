/*
 * Returns how many flyer wrappers a response's data list holds, zero when empty.
 */
package com.melretec.networking.service.flyer

import com.melretec.networking.service.flyer.response.FlyerWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse

internal val FlyerCountExtractor = { value: DCNetworkResponse<FlyerWrapper> -> value.data.size }
