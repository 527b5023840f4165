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
) : Parcelable {

    /**
     * The picture to show: the default size, else the big one, else the small one.
     */
    val imageUrl: String?
        get() = default ?: big ?: small

    /**
     * Whether there is a picture of the product itself (a still life) rather than only the crop
     * of the flyer page.
     */
    val isStillLife: Boolean
        get() = !imageUrl.isNullOrEmpty()
}
