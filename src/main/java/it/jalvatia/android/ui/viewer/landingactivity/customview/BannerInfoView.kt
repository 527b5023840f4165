/*
 * Lays out a message, an action and a close icon in a row built in code, hidden until a mode is
 * set. The type field drives the whole view: setupBannerMode sets it and shows the banner, and
 * showIfNeeded shows it again only while a type is set. Closing the banner or calling
 * hideIfTypeIsRequestPermission clears the type, so a closed banner stays hidden on later
 * showIfNeeded calls. The host registers through setListener; a click with no listener or no type
 * does nothing.
 */
package it.jalvatia.android.ui.viewer.landingactivity.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import it.jalvatia.android.R

/**
 * The info banner above the viewer: a message with an action, closed by its close button. It keeps
 * its type, so it can be shown again after it was hidden for the cross-sell page.
 */
class BannerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var listener: BannerInfoListener? = null
    /**
     * Set by setupBannerMode and cleared on close or by hideIfTypeIsRequestPermission; both click
     * handlers read it when the click happens.
     */
    private var type: BannerInfoType? = null

    private val messageView = TextView(context).apply {
        // A width of 0 with weight 1 lets the message take whatever space the action and the close
        // icon leave.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }
    private val actionView = TextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener { type?.let { listener?.onBannerInfoActionClick(it) } }
    }
    private val closeView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setImageResource(R.drawable.icon_banner_info_close)
        setOnClickListener {
            // The type is cleared before the banner is hidden and the listener called, so a second
            // tap does nothing and the listener still gets the type that was closed.
            type?.let { closedType ->
                type = null
                this@BannerInfoView.visibility = GONE
                listener?.onBannerInfoClosed(closedType)
            }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(messageView)
        addView(actionView)
        addView(closeView)
        // Starts hidden; only setupBannerMode or showIfNeeded make it visible.
        visibility = GONE
    }

    fun setListener(listener: BannerInfoListener) {
        this.listener = listener
    }

    fun setupBannerMode(bannerInfoType: BannerInfoType) {
        type = bannerInfoType
        messageView.setText(
            when (bannerInfoType) {
                BannerInfoType.REQUEST_PERMISSION -> R.string.banner_info_fine_location_message
                BannerInfoType.REQUEST_PERMISSION_LAST_TIME -> R.string.banner_info_fine_location_last_time_message
            }
        )
        // Both modes share the action label; only the message differs.
        actionView.setText(R.string.banner_info_fine_location_action)
        closeView.visibility = VISIBLE
        visibility = VISIBLE
    }

    /** Shows the banner again if it has something to show. */
    fun showIfNeeded() {
        if (type != null) {
            visibility = VISIBLE
        }
    }

    /**
     * Both BannerInfoType values pass this check, so any set type is cleared and the banner stays
     * hidden until setupBannerMode runs again.
     */
    fun hideIfTypeIsRequestPermission() {
        if (type == BannerInfoType.REQUEST_PERMISSION || type == BannerInfoType.REQUEST_PERMISSION_LAST_TIME) {
            type = null
            visibility = GONE
        }
    }
}
