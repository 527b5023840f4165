/*
 * Binds the product's video row: fill attaches the player passed in to the row's player view,
 * makes the video's URL its only media item and prepares it for playback.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem

/**
 * Viewholder for the video of the product: the details' player, ready with the video.
 */
class ProductDetailsVideoViewHolder(
    view: View,
    private val exoPlayer: SimpleExoPlayer
) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up on first use; the !! fails at once if the layout lacks this view.
     */
    private val playerView by lazy { view.findViewById<StyledPlayerView>(R.id.product_details_video)!! }

    fun fill(video: ProductDetailItem.Video) {
        playerView.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(video.videoUrl))
        exoPlayer.prepare()
    }
}
