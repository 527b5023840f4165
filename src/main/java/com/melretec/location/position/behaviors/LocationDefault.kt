/*
 * A BaseLocationType whose only override reports LocationType.DEFAULT. All other behaviour comes
 * from the base class, which receives the preferences, repository and context as given.
 */
package com.melretec.location.position.behaviors

import android.content.Context
import com.melretec.location.data.model.LocationType
import com.melretec.location.position.preferences.PositionSharedPreferences
import com.melretec.location.position.repository.PositionRepository

/**
 * The fallback position of the country, named by its default location name.
 */
class LocationDefault(
    locationTypeSharedPreferences: PositionSharedPreferences,
    positionRepository: PositionRepository,
    context: Context
) : BaseLocationType(locationTypeSharedPreferences, positionRepository, context) {

    override fun getLocationType(): LocationType = LocationType.DEFAULT
}
