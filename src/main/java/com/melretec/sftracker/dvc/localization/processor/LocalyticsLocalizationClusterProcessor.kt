/*
 * Copies the location fields of a geolocation event into Localytics. Location mode and location
 * name go to custom dimensions, while postal code, four administrative area levels and locality go
 * to profile attributes. Each field triggers an adapter call only when it is non-null. The
 * connection type, country and lat-long fields are never forwarded.
 */
package com.melretec.sftracker.dvc.localization.processor

import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import com.melretec.sftracker.dvc.localization.LocalizationEvent
import com.melretec.sftracker.dvc.utils.DimensionsLocalytics

/**
 * Localytics Analytics localization - Implementation
 *
 * @property localyticsAdapter Localytics Adapter
 */
class LocalyticsLocalizationClusterProcessor(
    val localyticsAdapter: LocalyticsAdapter
) : AbstractLocalyticsLocalizationClusterProcessor() {

    override fun processLocalizationOnGeolocation(event: LocalizationEvent.OnGeolocation) {
        // Mode is lowercased before it is stored, so values that differ only in case become the
        // same dimension value; every other field is passed on unchanged.
        event.locationTypeMode?.let {
            localyticsAdapter.setCustomDimension(
                DimensionsLocalytics.LOCATION_MODE.type,
                it.lowercase()
            )
        }

        event.reverseGeocode?.let {
            localyticsAdapter.setCustomDimension(
                DimensionsLocalytics.LOCATION_NAME.type,
                it
            )
        }

        // Profile attribute keys are literal strings here, not DimensionsLocalytics entries.
        event.zipCode?.let {
            localyticsAdapter.setProfileAttribute(
                "postal_code",
                it
            )
        }

        event.administrativeArea1?.let {
            localyticsAdapter.setProfileAttribute(
                "administrative_area_level_1",
                it
            )
        }

        event.administrativeArea2?.let {
            localyticsAdapter.setProfileAttribute(
                "administrative_area_level_2",
                it
            )
        }

        event.administrativeArea3?.let {
            localyticsAdapter.setProfileAttribute(
                "administrative_area_level_3",
                it
            )
        }

        event.administrativeArea4?.let {
            localyticsAdapter.setProfileAttribute(
                "administrative_area_level_4",
                it
            )
        }

        event.locality?.let {
            localyticsAdapter.setProfileAttribute(
                "locality",
                it
            )
        }
    }
}
