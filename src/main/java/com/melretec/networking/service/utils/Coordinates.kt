package com.melretec.networking.service.utils

import java.util.Locale

/**
 * The "ll" query value: latitude and longitude with a decimal point, joined by a comma, e.g.
 * 45.4642, 9.19 gives "45.4642,9.19".
 */
fun formatCoordinates(latitude: Double, longitude: Double): String =
    String.format(Locale.US, "%s,%s", latitude.toString(), longitude.toString())
