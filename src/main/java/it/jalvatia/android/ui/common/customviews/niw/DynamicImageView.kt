package it.jalvatia.android.ui.common.customviews.niw

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * An image view that loads its picture from an address, showing a placeholder while it loads and
 * an error image when it fails. Placeholders apply to the loads started after they are set.
 */
class DynamicImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @DrawableRes
    private var placeholder: Int = 0

    @DrawableRes
    private var placeholderError: Int = 0

    fun setPlaceholder(@DrawableRes placeholder: Int) {
        this.placeholder = placeholder
    }

    fun setPlaceholderError(@DrawableRes placeholderError: Int) {
        this.placeholderError = placeholderError
    }

    fun loadImage(url: String?) {
        var request = Glide.with(this).load(url)
        if (placeholder != 0) request = request.placeholder(placeholder)
        val error = if (placeholderError != 0) placeholderError else placeholder
        if (error != 0) request = request.error(error)
        request.into(this)
    }
}
