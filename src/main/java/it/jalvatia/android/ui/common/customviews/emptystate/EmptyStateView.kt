package it.jalvatia.android.ui.common.customviews.emptystate

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import it.jalvatia.android.R

/**
 * The screen shown instead of a list that has no content or could not be loaded: artwork, title,
 * message and a retry button. The states come from [EmptyStateHelper]; one can be replaced with
 * [updateEmptyState] and is shown with [setEmptyState].
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    fun interface OnRetryClickListener {
        fun onRetryClick(v: View)
    }

    private val states: Array<EmptyState> = EmptyStateHelper.initEmptyStateArray()

    private val iconView: ImageView
    private val titleView: TextView
    private val messageView: TextView
    private val buttonView: Button

    private var retryListener: OnRetryClickListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.view_empty_state, this, true)
        iconView = findViewById<ImageView>(R.id.empty_state_icon)!!
        titleView = findViewById<TextView>(R.id.empty_state_title)!!
        messageView = findViewById<TextView>(R.id.empty_state_message)!!
        buttonView = findViewById<Button>(R.id.empty_state_button)!!
        buttonView.setOnClickListener { v -> retryListener?.onRetryClick(v) }
        setEmptyState(EmptyStateHelper.EmptyStateType.EMPTY_STATE_NO_CONTENT)
    }

    /**
     * Replaces what [type] shows with [emptyState].
     */
    fun updateEmptyState(type: EmptyStateHelper.EmptyStateType, emptyState: EmptyState) {
        states[type.value] = emptyState
    }

    fun setEmptyState(type: EmptyStateHelper.EmptyStateType) {
        val state = states[type.value]
        iconView.setImageResource(state.drawableIconId)
        titleView.setText(state.titleId)
        messageView.setText(state.messageId)
        if (state.buttonId != 0) {
            buttonView.setText(state.buttonId)
            buttonView.visibility = View.VISIBLE
        } else {
            buttonView.visibility = View.GONE
        }
        val dark = state.theme == EmptyStateHelper.EmptyStateTheme.EMPTY_STATE_THEME_DARK
        val textColor = if (dark) Color.WHITE else Color.BLACK
        titleView.setTextColor(textColor)
        messageView.setTextColor(textColor)
    }

    /**
     * Shows [message] in place of the state's own message.
     */
    fun setEmptyMessage(message: String) {
        messageView.text = message
    }

    fun setOnRetryListener(listener: OnRetryClickListener?) {
        retryListener = listener
    }

    /**
     * Used where the view sits in a list above other items: it takes only the height it needs and
     * starts from the top instead of centring in the whole screen.
     */
    fun setHasElementAfter() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
    }
}
