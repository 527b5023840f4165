package com.melretec.location.position

import android.location.Location
import timber.log.Timber

/**
 * Records a raw GPS fix as it arrives, before its country is checked. Nothing in the library
 * reads recorded fixes back, so the record is the log line.
 */
suspend fun recordLocation(location: Location) {
    Timber.d("Recorded location @ ${location.latitude} ${location.longitude} (accuracy ${location.accuracy}, time ${location.time})")
}
