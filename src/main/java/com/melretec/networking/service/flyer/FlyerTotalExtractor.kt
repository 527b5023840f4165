/*
 * Counts the flyer wrappers in a response's data list; an empty list counts zero.
 */
package com.melretec.networking.service.flyer

import com.melretec.networking.service.flyer.response.FlyerWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse

internal val FlyerTotalExtractor = { value: DCNetworkResponse<FlyerWrapper> -> value.data.size }
