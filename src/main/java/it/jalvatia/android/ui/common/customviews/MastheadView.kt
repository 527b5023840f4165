package it.jalvatia.android.ui.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melretec.core.sftracker.ImpressionIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The advertising banner shown as a header above a grid. It stays collapsed (hidden, height 0)
 * until an ad view is put into it with [showAd]; the screen drives it through [lifecycle].
 */
class MastheadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), HeaderView {

    private val visibility = MutableStateFlow(false)
    private val height = MutableStateFlow(0)

    override val visibilityFlow: Flow<Boolean> = visibility
    override val heightFlow: Flow<Int> = height

    private var startSticky = true
    private var scope: CoroutineScope? = null
    private var source: ImpressionIdentifier? = null
    private var origin: String? = null
    private var visibleToUser = false
    private var requested = false

    val lifecycle = MastheadLifecycle()

    init {
        setVisibility(View.GONE)
        addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            height.value = if (getVisibility() == View.VISIBLE) bottom - top else 0
        }
    }

    /**
     * Whether the banner stays on screen while the list scrolls up from the top (true) or scrolls
     * away with it (false).
     */
    fun setStartSticky(sticky: Boolean) {
        startSticky = sticky
    }

    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * The screen the banner is shown on ([source]) and, for the tracking, where it was opened from.
     */
    fun load(source: ImpressionIdentifier?, origin: String) {
        this.source = source
        this.origin = origin
    }

    /**
     * Asks for the ad of the screen given to [load]. The build has no ad source for the masthead
     * (see the report), so the banner stays collapsed until [showAd] is called.
     */
    fun startRequest() {
        requested = source != null
    }

    /**
     * Shows [adView] as the banner's content.
     */
    fun showAd(adView: View) {
        removeAllViews()
        addView(adView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setVisibility(View.VISIBLE)
        visibility.value = visibleToUser
    }

    override fun updateVerticalOffset(top: Int, invisible: Boolean) {
        translationY = if (startSticky) maxOf(top, 0).toFloat() else top.toFloat()
        if (getVisibility() == View.VISIBLE) {
            visibility.value = !invisible && visibleToUser
        }
    }

    /**
     * Follows the screen: the banner counts as seen only while its screen is visible to the user.
     */
    inner class MastheadLifecycle : DefaultLifecycleObserver {

        fun becomeVisibleToUser() {
            visibleToUser = true
            if (getVisibility() == View.VISIBLE) visibility.value = true
        }

        fun becomeInvisibleToUser() {
            visibleToUser = false
            visibility.value = false
        }

        override fun onDestroy(owner: LifecycleOwner) {
            removeAllViews()
            scope = null
        }
    }
}
