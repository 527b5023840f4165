/*
 * Renders one Push row. The icon comes from the type, the background and unread dot from the
 * status, and the title falls back to the message. It also shows a localized month-day date. When
 * a URL is present, a Glide bitmap load fills the big picture view; otherwise that view is hidden.
 * A single Glide target is kept per holder, so each new fill replaces the previous image request
 * on recycled rows.
 */
package it.jalvatia.android.ui.drawer.push.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemPushBinding
import it.jalvatia.android.utils.ImageUtils
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushStatus
import it.jalvatia.dataaccess.entity.push.PushType
import java.text.SimpleDateFormat
import java.util.Locale

class PushViewHolder(
  binding: ItemPushBinding,
  private val bigPictureConfigs: BigPictureConfiguration,
  private val glide: RequestManager
) : RecyclerView.ViewHolder(binding.root) {

  private val context = itemView.context
  private val dateFormat: SimpleDateFormat = createDateFormat()
  private val iconView: ImageView by lazy { binding.pushIcon }
  private val dotView: ImageView by lazy { binding.pushDot }
  private val titleView: TextView by lazy { binding.pushTitle }
  private val receivedView: TextView by lazy { binding.pushReceived }
  private val bigPictureView: ImageView by lazy { binding.pushBigPicture }

  /**
   * Reused for every load, so Glide cancels the holder's older request when a new one starts on
   * the same target.
   */
  private val bigPictureTarget = object : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
      // Each decoded bitmap is passed through ImageUtils.guillotineCrop with the configuration
      // before it is shown.
      val image = ImageUtils.guillotineCrop(resource, bigPictureConfigs)
      bigPictureView.setImageBitmap(image)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
      bigPictureView.setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
      // Captures the failing request, then re-checks it on the main thread. If a later fill has
      // already started a different request, or this one is running again, the picture is not
      // hidden.
      val failed = request
      Handler(Looper.getMainLooper()).post {
        if (request === failed && failed?.isRunning != true) clearBigPicture()
      }
    }
  }

  private fun createDateFormat(): SimpleDateFormat {
    val locale = Locale.getDefault()
    // The "MMd" skeleton yields month and day in the order and separators the default locale uses.
    val pattern = DateFormat.getBestDateTimePattern(locale, "MMd")
    return SimpleDateFormat(pattern, locale)
  }

  private fun loadDrawable(@DrawableRes iconRes: Int): Drawable? = context.getDrawable(iconRes)

  private fun iconFor(push: Push): Drawable? = loadDrawable(
    when (push.type) {
      PushType.ADMIN, PushType.LOCALYTICS -> R.drawable.icon_alert
      PushType.MEMO -> R.drawable.icon_heart
      PushType.PLOT -> R.drawable.icon_pin
    }
  )

  private fun backgroundColorFor(push: Push): Int {
    // NEW rows get the medium light shade; seen and opened rows share the lighter one.
    @ColorRes val color = when (push.status) {
      PushStatus.SEEN, PushStatus.OPENED -> R.color.neutral_light_t1_a100
      PushStatus.NEW -> R.color.neutral_medium_light_t1_a100
    }
    return resolveColor(color)
  }

  /**
   * The dot remains visible for SEEN as well as NEW, and hides only once the push is OPENED.
   */
  private fun dotVisibilityFor(push: Push): Int = when (push.status) {
    PushStatus.NEW, PushStatus.SEEN -> View.VISIBLE
    PushStatus.OPENED -> View.GONE
  }

  private fun resolveColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

  private fun receivedText(push: Push): String {
    return context.getString(R.string.push_received_pattern, dateFormat.format(push.creationDate))
  }

  private fun clearBigPicture() {
    // Cancels any pending load into the target, which triggers onLoadCleared.
    glide.clear(bigPictureTarget)
    bigPictureView.visibility = View.GONE
  }

  private fun loadBigPicture(view: ImageView, url: String?) {
    if (url == null) {
      clearBigPicture()
    } else {
      // Made visible before loading, so a failure later hides it again through onLoadFailed.
      view.visibility = View.VISIBLE
      glide
        .asBitmap()
        .load(url)
        .placeholder(null)
        .override(bigPictureConfigs.width.toInt(), bigPictureConfigs.height.toInt())
        .downsample(DownsampleStrategy.FIT_CENTER)
        .into(bigPictureTarget)
    }
  }

  fun fill(push: Push, clickListener: View.OnClickListener) {
    itemView.apply {
      setOnClickListener(clickListener)
      setBackgroundColor(backgroundColorFor(push))
    }
    iconView.setImageDrawable(iconFor(push))
    dotView.visibility = dotVisibilityFor(push)
    // A null or empty title shows the message instead.
    titleView.text = if (push.title.isNullOrEmpty()) push.message else push.title
    receivedView.text = receivedText(push)
    loadBigPicture(bigPictureView, push.bigPictureUrl)
  }
}
