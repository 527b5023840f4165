package it.jalvatia.android.viewer.contract.model.flyergib

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A button of a gib's layout: value is the text it shows, attributes.href what it opens.
 */
@Parcelize
data class FlyerGibButton(
    val value: String?,
    val attributes: FlyerGibButtonAttributes?
) : Parcelable {

    val label: String?
        get() = value

    /**
     * A button whose link is a tel: URI calls the store.
     */
    fun isCallButton(): Boolean = attributes?.href?.startsWith(TEL_SCHEME) == true

    companion object {
        const val TEL_SCHEME = "tel:"
    }
}

/**
 * The views name the button handed to their listeners FlyerGibButtonValue: it is the same button.
 */
typealias FlyerGibButtonValue = FlyerGibButton

@Parcelize
data class FlyerGibButtonAttributes(
    val href: String?
) : Parcelable
