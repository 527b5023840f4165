package it.jalvatia.android.ui.leavereview

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import it.jalvatia.android.databinding.LeaveReviewBannerLayoutBinding

/**
 * This class represents the implementation of the leave a review banner ViewHolder.
 * Its only job is to set the proper listeners so that when clicked, it executes
 * the related delegated callback function and leaves all other things to be handled
 * by more appropriate classes.
 */
class LeaveReviewBannerViewHolder(binding: LeaveReviewBannerLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Views are read from the binding on first use, which is the first fill call.
     */
    private val dismissButton: ImageView by lazy { binding.dismissButton }
    private val positiveButton: MaterialButton by lazy { binding.positiveButton }
    private val negativeButton: Button by lazy { binding.negativeButton }


    private fun onDismissClick(listener: LeaveReviewBannerClickListener, view: View): Unit =
        listener.onClickDismiss()

    private fun onPositiveClick(listener: LeaveReviewBannerClickListener, view: View): Unit =
        listener.onClickPositiveButton()

    private fun onNegativeClick(listener: LeaveReviewBannerClickListener, view: View): Unit =
        listener.onClickNegativeButton()

    /**
     * Called on every bind. setOnClickListener replaces any earlier listener, so a recycled holder
     * only calls back the listener from its latest fill.
     */
    fun fill(listener: LeaveReviewBannerClickListener) {
        dismissButton.setOnClickListener { onDismissClick(listener, it) }
        positiveButton.setOnClickListener { onPositiveClick(listener, it) }
        negativeButton.setOnClickListener { onNegativeClick(listener, it) }
    }
}
