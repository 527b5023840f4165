package com.melretec.sftracker.dvc.shared

import com.melretec.core.Country
import com.melretec.sftracker.base.session.payload.ImpressionPayload

/**
 * Base class for defining the interface for being notified about impressions that, apart from it
 * own values, also need information about the original country the app was set to use, and one of
 * the countries the user decided to move to.
 */
interface CountryImpressionPayload : ImpressionPayload {

    /**
     * The original [Country] the user was browsing.
     */
    var originalCountry: Country?

    /**
     * The new [Country] to browse.
     */
    var newCountry: Country?

    /**
     * Default implementation for [CountryImpressionPayload]. Can be used when the values on the
     * fields are known but, since there are no more fields, it is just easier to use this
     * implementation instead of creating a new one with no fields.
     *
     * @property originalCountry: the initial country before changing to [newCountry]
     * @property newCountry: the country the user decided to change to
     */
    class Default(
            override var originalCountry: Country? = null,
            override var newCountry: Country? = null
    ) : CountryImpressionPayload
}
