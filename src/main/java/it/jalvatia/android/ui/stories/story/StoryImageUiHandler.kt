/*
 * Fills a story page for an image asset. loadUI() first runs the shared StoryUiHandler setup:
 * resource, background, CTA and overlay. It then makes image_view visible and loads the asset with
 * Glide. The listener hides the loader and then shows or hides the empty state. Only on success
 * does it call onResourceReady, so a caller's timer starts once the image is there.
 */
package it.jalvatia.android.ui.stories.story

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.storyGroup.Story
import it.jalvatia.android.databinding.FragmentStoryBinding
import it.jalvatia.android.utils.ext.visible

/**
 * A story that shows an image: the loader gives way to the image once it is loaded, or to the
 * empty state when it can't be.
 */
class StoryImageUiHandler(
    private val story: Story,
    private val binding: FragmentStoryBinding,
    private val glide: RequestManager,
    private val onResourceReady: () -> Unit,
    source: ImpressionIdentifier,
    trackCtaClick: () -> Unit
) : StoryUiHandler(binding, source, trackCtaClick) {

    override fun loadUI() {
        handleResource(story)
        setUpBackground(story)
        handleCta(story)
        handleOverlayLayout(story)
        val imageView = ViewCompat.requireViewById<ImageView>(binding.root, R.id.image_view)
        imageView.visible()
        // Both callbacks return false, so Glide still delivers the drawable or the error to the
        // ImageView itself.
        glide.load(story.asset).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                hideLoader()
                // No onResourceReady on failure, so the caller's timer never starts for this
                // story.
                showEmptyState()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                hideLoader()
                hideEmptyState()
                onResourceReady.invoke()
                return false
            }
        }).into(imageView)
    }
}
