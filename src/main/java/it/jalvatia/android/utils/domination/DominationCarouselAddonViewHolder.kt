package it.jalvatia.android.utils.domination

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import it.jalvatia.android.addon.contract.model.Domination
import it.jalvatia.android.databinding.ItemDominationCarouselAddonBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener

/**
 * The domination addon of a grid: its pages in a pager that turns by itself until the user touches
 * a page or taps its button, or the row leaves the screen.
 */
class DominationCarouselAddonViewHolder(
    itemBinding: ItemDominationCarouselAddonBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root), DominationListener, DetachListener {

    private val pager: ViewPager2 = itemBinding.dominationPager
    private var autoPlayTimer: AutoPlayTimer? = null

    init {
        // A page the user swiped to is where the next automatic turn starts from.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                autoPlayTimer?.setCurrentPositionOnPageSelected(position)
            }
        })
    }

    fun fill(domination: Domination, listener: ComposedBaseAdapter.ResourceListener) {
        // A recycled holder drops the timer of its previous domination.
        autoPlayTimer?.stopTimer()
        pager.adapter = DominationCarouselAddonAdapter(domination.pages, glide, listener, this)
        autoPlayTimer = AutoPlayTimer(pager, domination.pages.size, AUTO_PLAY_DELAY_SECONDS).also {
            it.startTimer()
        }
    }

    override fun onTouch(view: View, event: MotionEvent) {
        autoPlayTimer?.stopTimer()
    }

    override fun onClickButton() {
        autoPlayTimer?.stopTimer()
    }

    override fun onViewDetached() {
        autoPlayTimer?.stopTimer()
    }

    private companion object {
        // Seconds before the first automatic turn; later turns come at half of it (AutoPlayTimer).
        const val AUTO_PLAY_DELAY_SECONDS = 6
    }
}
