package it.jalvatia.android.utils.ext

import android.content.Context
import android.widget.ImageView
import it.jalvatia.android.utils.GlideApp
import it.jalvatia.android.utils.GlideRequest

/**
 * The same drawable serves as both placeholder and error image. A null placeholder sets neither.
 */
fun <T> GlideRequest<T>.addPlaceholder(context: Context, placeholder: Int? = null) {
    placeholder?.let {
        val errorDrawable = context.getDrawable(it)
        this.placeholder(errorDrawable)
        error(errorDrawable)
    }
}

@JvmOverloads
fun ImageView.loadDrawable(drawable: Int, placeholder: Int? = null) {
    val request = GlideApp
        .with(context)
        .load(context.getDrawable(drawable))
    // The placeholder and error are set before into(), which starts the load.
    request.addPlaceholder(context, placeholder)
    request.into(this)
}

@JvmOverloads
fun ImageView.loadUrl(url: String?, placeholder: Int? = null) {
    val request = GlideApp
        .with(context)
        .load(url)
    request.addPlaceholder(context, placeholder)
    request.into(this)
}
