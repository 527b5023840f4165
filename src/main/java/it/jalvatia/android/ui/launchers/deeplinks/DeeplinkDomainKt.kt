/*
 * Maps a deep-link host string to the countries it serves, using the host values defined in
 * DeeplinkDomain.
 */
@file:JvmName("DeeplinkDomainKt")

package it.jalvatia.android.ui.launchers.deeplinks

import com.melretec.core.Country
import com.melretec.location.country.data.SupportedCountriesImpl
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.AUS
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.BRA
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.BRA_OLD
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.DEFAULT
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.FRA
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.ITA
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.MEX
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.MEX_OLD
import it.jalvatia.android.ui.launchers.deeplinks.DeeplinkDomain.NZL

/**
 * Matching is exact on the whole string, so a host with a www prefix, different case or any
 * unknown value yields an empty list. Current and older hosts for Mexico and Brazil map to the
 * same country.
 */
val String.getSupportedCountriesIn: List<Country>
    get() {
        return when (this) {
            ITA.value -> listOf(Country.ITA)
            MEX.value, MEX_OLD.value -> listOf(Country.MEX)
            BRA.value, BRA_OLD.value -> listOf(Country.BRA)
            FRA.value -> listOf(Country.FRA)
            AUS.value -> listOf(Country.AUS)
            NZL.value -> listOf(Country.NZL)
            // The generic host stands for every country SupportedCountriesImpl reports, not just
            // one.
            DEFAULT.value -> SupportedCountriesImpl().getCountries()
            else -> listOf()
        }
    }
