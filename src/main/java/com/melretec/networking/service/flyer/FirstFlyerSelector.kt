/*
 * Returns the flyer of the first wrapper in a response's data, or null when data is empty.
 */
package com.melretec.networking.service.flyer

import com.melretec.networking.service.flyer.response.FlyerWrapper
import com.melretec.networkingcore.dto.DCNetworkResponse

internal val FirstFlyerSelector = { value: DCNetworkResponse<FlyerWrapper> -> value.data.firstOrNull()?.flyer }
