package it.jalvatia.android.data.model.identities

import android.os.Parcelable
import com.melretec.location.position.PositionCore
import it.jalvatia.android.data.model.Address
import kotlinx.parcelize.Parcelize

/**
 * The user who registers: the form's fields (all text, "" when not given), the position the user
 * gave (null coordinates when none), where the data comes from and what the user is doing
 * (descriptions of [UserSource] and [UserAction]).
 */
@Parcelize
data class DCUser(
    var name: String = "",
    var surname: String = "",
    var email: String = "",
    var city: String = "",
    var gender: String = "",
    var yearOfBirth: String = "",
    var lat: Double? = null,
    var lng: Double? = null,
    var sourceType: String = UserSource.UNKNOWN.description,
    var actionType: String? = null
) : Parcelable {

    fun userHasLocation(): Boolean = lat != null && lng != null

    /**
     * Moves the user's coordinates to the app's current position, when it has valid ones.
     */
    fun refreshUserLocation() {
        val latLng = PositionCore.getCurrentIdcLocation().takeIf { it.hasValidLatLng() }?.latLng ?: return
        lat = latLng.latitude
        lng = latLng.longitude
    }

    /**
     * The user's position and city become those of [address].
     */
    fun refreshUserLocation(address: Address) {
        lat = address.latitude
        lng = address.longitude
        city = address.featureName
    }

    /**
     * Once the form is sent the data are the user's own: a user of unknown source becomes a form
     * user; a Facebook user stays one.
     */
    fun refreshSourceIdentity() {
        if (UserSource.fromName(sourceType) == UserSource.UNKNOWN) {
            sourceType = UserSource.FORM.description
        }
    }
}
