/*
 * Inflates the banner layout into this vertical layout and wires its two buttons to the current
 * listener; a tap does nothing while no listener is set. source is only stored for callers to
 * read. updateCopy replaces the message and the main button's text with the values carried by the
 * copy.
 */
package it.jalvatia.android.ui.common.customviews.positionbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import it.jalvatia.android.R
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopyValue

/**
 * A banner asking for the location permission: a message and a button whose texts follow the
 * permission state ([updateCopy]), and a "don't ask again" button.
 */
class PositionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The screen the banner is on.
     */
    enum class SourceBanner {
        FROM_MAP
    }

    /**
     * Readable from outside but written only through setSource; it stays null until setSource is
     * called.
     */
    var source: SourceBanner? = null
        private set

    private val messageView: TextView
    private val button: Button
    private val dontAskAgainButton: Button
    private var listener: PositionBannerListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_position_banner, this, true)
        // requireViewById throws when the id is absent, so a layout lacking one of these views
        // fails during construction.
        messageView = ViewCompat.requireViewById<TextView>(this, R.id.position_banner_view_message)
        button = ViewCompat.requireViewById<Button>(this, R.id.position_banner_view_button)
        dontAskAgainButton = ViewCompat.requireViewById<Button>(this, R.id.position_banner_view_dont_ask_again)
        button.setOnClickListener { listener?.onClickButton() }
        dontAskAgainButton.setOnClickListener { listener?.onClickDontAskAgainButton() }
    }

    fun setSource(source: SourceBanner) {
        this.source = source
    }

    fun setListener(listener: PositionBannerListener?) {
        this.listener = listener
    }

    fun updateCopy(copy: LocationPermissionCopyValue) {
        messageView.setText(copy.message)
        button.setText(copy.button)
    }
}
