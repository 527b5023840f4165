package it.jalvatia.android.ui.viewer.crossell.crossellevolution

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Loads this flyer's cover into the cross-sell evolution banner.
 */
fun Flyer.loadCoverImage(imageView: ImageView, glide: RequestManager) {
    glide.load(DCApiHelper.getEndpointForFlyerImage(this)).into(imageView)
}

/**
 * The line shown under the cover: the flyer's title, or null when it has none.
 */
fun Flyer.getFlyerInfo(): String? = title.takeIf { it.isNotBlank() }
