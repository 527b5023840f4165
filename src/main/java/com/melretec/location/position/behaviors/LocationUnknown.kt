/*
 * A BaseLocationType whose type is UNKNOWN. It adds no state or logic, so the base class handles
 * every other member.
 */
package com.melretec.location.position.behaviors

import android.content.Context
import com.melretec.location.data.model.LocationType
import com.melretec.location.position.preferences.PositionSharedPreferences
import com.melretec.location.position.repository.PositionRepository

/**
 * The position when the country is not known.
 */
class LocationUnknown(
    locationTypeSharedPreferences: PositionSharedPreferences,
    positionRepository: PositionRepository,
    context: Context
) : BaseLocationType(locationTypeSharedPreferences, positionRepository, context) {

    override fun getLocationType(): LocationType = LocationType.UNKNOWN
}
