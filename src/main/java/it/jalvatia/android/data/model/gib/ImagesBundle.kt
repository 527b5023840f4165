package it.jalvatia.android.data.model.gib

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picture in the sizes the backend offers; any of them may be missing.
 */
@Parcelize
data class ImagesBundle(
    val default: String?,
    val big: String?,
    val small: String?
) : Parcelable
