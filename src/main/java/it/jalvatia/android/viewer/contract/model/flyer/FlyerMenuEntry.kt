package it.jalvatia.android.viewer.contract.model.flyer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chapter of a flyer's menu: the 1-based page it opens and its label.
 */
@Parcelize
data class FlyerMenuEntry(
    val page: Int,
    val name: String
) : Parcelable
