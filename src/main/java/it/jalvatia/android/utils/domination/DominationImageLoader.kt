package it.jalvatia.android.utils.domination

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The page type of an animated image.
 */
private const val IMAGE_TYPE_GIF = "gif"

/**
 * The side of a square domination image: the width of the screen.
 */
fun Context.getImageSize(): Int = resources.displayMetrics.widthPixels

/**
 * A request for a domination page image: animated for the "gif" type (in any case), still
 * otherwise. [onLoadFailed] or [onResourceReady] runs when the load ends; the load itself goes on
 * to its target either way.
 */
fun RequestManager.getImageLoader(
    imageType: String,
    onLoadFailed: () -> Unit,
    onResourceReady: () -> Unit
): RequestBuilder<out Drawable> =
    if (imageType.equals(IMAGE_TYPE_GIF, ignoreCase = true)) {
        asGif().notifying(onLoadFailed, onResourceReady)
    } else {
        asDrawable().notifying(onLoadFailed, onResourceReady)
    }

private fun <T : Drawable> RequestBuilder<T>.notifying(
    onLoadFailed: () -> Unit,
    onResourceReady: () -> Unit
): RequestBuilder<T> = listener(object : RequestListener<T> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        onLoadFailed()
        return false
    }

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onResourceReady()
        return false
    }
})
