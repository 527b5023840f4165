/*
 * Glide helpers that load a drawable resource or a URL into an ImageView, with an optional
 * resource used as both placeholder and error image.
 */
package it.jalvatia.android.utils.ext

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

fun <T> RequestBuilder<T>.addPlaceholder(context: Context, placeholder: Int? = null) {
    // A null placeholder leaves the request unchanged.
    placeholder?.let {
        // The drawable is resolved once and reused for both the placeholder and the error state.
        val errorDrawable = context.getDrawable(it)
        this.placeholder(errorDrawable)
        error(errorDrawable)
    }
}

@JvmOverloads
fun ImageView.loadDrawable(drawable: Int, placeholder: Int? = null) {
    val request = Glide
        .with(context)
        .load(context.getDrawable(drawable))
    request.addPlaceholder(context, placeholder)
    request.into(this)
}

@JvmOverloads
fun ImageView.loadUrl(url: String?, placeholder: Int? = null) {
    val request = Glide
        .with(context)
        .load(url)
    request.addPlaceholder(context, placeholder)
    request.into(this)
}
