package it.jalvatia.android.data.remote

import androidx.lifecycle.LiveData
import com.melretec.location.position.PositionCore

/**
 * Whether the user has a location with valid coordinates. Its value is read from PositionCore
 * each time and is false before PositionCore is initialised.
 */
private object IsUserLocationSetLiveData : LiveData<Boolean>() {
    override fun getValue(): Boolean =
        runCatching { PositionCore.getCurrentIdcLocation().hasValidLatLng() }.getOrDefault(false)
}

fun getIsUserLocationSet(): LiveData<Boolean> = IsUserLocationSetLiveData
