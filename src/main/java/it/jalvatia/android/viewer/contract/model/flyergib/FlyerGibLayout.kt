package it.jalvatia.android.viewer.contract.model.flyergib

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlyerGibLayout(
    val buttons: MutableList<FlyerGibButton>
) : Parcelable {

    /**
     * The first button that is not a call button, or null.
     */
    val moreButtonIfExist: FlyerGibButtonValue?
        get() = buttons.firstOrNull { !it.isCallButton() }

    /**
     * The first call button, or null.
     */
    val callButtonIfExist: FlyerGibButtonValue?
        get() = buttons.firstOrNull { it.isCallButton() }
}
