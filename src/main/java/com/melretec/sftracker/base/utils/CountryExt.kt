package com.melretec.sftracker.base.utils

import com.melretec.core.Country
import java.util.Locale

/**
 * The ISO 3166 alpha-3 code of the country, e.g. "ITA", from its alpha-2 Geocoder code.
 */
fun Country.getIsoCode3(): String = Locale("", geocoderCode).isO3Country
