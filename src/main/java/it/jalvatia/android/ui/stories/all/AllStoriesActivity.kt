/*
 * Shows story groups in a horizontal pager; each page holder plays its group's stories in turn,
 * moving on when a per-story timer runs out. The first non-null list from the view model is
 * submitted once, and the pager jumps to the requested group. Every change of story goes through
 * show(). It calls pause() on the old story, sets the progress bars, and hands the new story to an
 * image or video handler. That handler's ready callback starts the timer. Only the holder at the
 * pager's current item plays.
 */
package it.jalvatia.android.ui.stories.all

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.storyGroup.AssetType
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroup
import it.jalvatia.android.databinding.ActivityStoriesBinding
import it.jalvatia.android.databinding.FragmentStoryBinding
import it.jalvatia.android.ui.stories.story.StoryImageUiHandler
import it.jalvatia.android.ui.stories.story.StoryVideo
import it.jalvatia.android.ui.stories.story.StoryVideoUiHandler
import kotlinx.coroutines.launch

/**
 * All the story groups, one page each, from AllStoriesViewModel; it opens on the group it was
 * started for. A page shows the group's stories one at a time (image, or video through the
 * player), with a progress bar per story: a tap on its left third goes back, elsewhere forward,
 * and the last story of a group goes on to the next group.
 */
class AllStoriesActivity : Hilt_AllStoriesActivity() {

    companion object {
        const val EXTRA_STORY_GROUP_ID = "AllStoriesActivity.storyGroupId"
        const val EXTRA_SOURCE = "BaseSessionActivity.extraSource"

        fun intent(context: Context, storyGroup: StoryGroup, source: ImpressionIdentifier): Intent =
            Intent(context, AllStoriesActivity::class.java)
                .putExtra(EXTRA_STORY_GROUP_ID, storyGroup.id)
                .putExtra(EXTRA_SOURCE, source)
    }

    private val viewModel: AllStoriesViewModel by viewModels()

    private lateinit var binding: ActivityStoriesBinding

    private val pagesAdapter = StoryGroupPagesAdapter()

    /**
     * Read on first use; a missing extra, or one that isn't an ImpressionIdentifier, falls back to
     * UnknownIdf.
     */
    private val source: ImpressionIdentifier by lazy {
        intent.getSerializableExtra(EXTRA_SOURCE) as? ImpressionIdentifier ?: UnknownIdf
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pager.adapter = pagesAdapter
        // Swiping to another group pauses the page left behind and starts the one now selected.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = playCurrentPage()
        })

        lifecycleScope.launch {
            // Collects only while started and starts again on each return to started; the
            // StateFlow hands over its current value each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.storyGroups.collect { groups ->
                    binding.progressBar.visibility = if (groups == null) View.VISIBLE else View.GONE
                    // The itemCount check submits the list only once, so a later emission or a
                    // re-collect doesn't rebind pages and restart their stories.
                    if (groups != null && pagesAdapter.itemCount == 0) {
                        pagesAdapter.submit(groups)
                        val start = groups.indexOfFirst { it.id == intent.getStringExtra(EXTRA_STORY_GROUP_ID) }
                        // indexOfFirst gives -1 when no group has the id and 0 for the first
                        // group; both stay on page 0. With the id on the third group, start is 2
                        // and the pager jumps there without animation.
                        if (start > 0) binding.pager.setCurrentItem(start, false)
                    }
                }
            }
        }
        // The view model keeps its list across a configuration change, so only a fresh start
        // fetches.
        if (savedInstanceState == null) {
            viewModel.load()
        }
    }

    override fun onPause() {
        super.onPause()
        pagesAdapter.pageHolders.forEach { it.pause() }
    }

    override fun onResume() {
        super.onResume()
        playCurrentPage()
    }

    /**
     * Only the page in sight plays its story; the pages that the pager keeps bound beside it wait.
     */
    private fun playCurrentPage() {
        pagesAdapter.pageHolders.forEach { if (it.bindingAdapterPosition == binding.pager.currentItem) it.resume() else it.pause() }
    }

    /**
     * After a group's last story: the next group, or the end of the stories.
     */
    private fun onGroupEnded(position: Int) {
        // With 3 groups, ending group 1 moves to page 2, and ending group 2 closes the screen.
        if (position + 1 < pagesAdapter.itemCount) binding.pager.currentItem = position + 1 else finish()
    }

    private fun onGroupStartPassed(position: Int) {
        if (position > 0) binding.pager.currentItem = position - 1
    }

    private inner class StoryGroupPagesAdapter : RecyclerView.Adapter<StoryGroupPageHolder>() {
        private var groups: List<StoryGroup> = emptyList()
        /**
         * Every holder the adapter creates is added here and none is removed; playCurrentPage()
         * and onPause() go through all of them.
         */
        val pageHolders = mutableSetOf<StoryGroupPageHolder>()

        fun submit(newGroups: List<StoryGroup>) {
            groups = newGroups
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryGroupPageHolder =
            StoryGroupPageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_story_group_page, parent, false))
                .also { pageHolders.add(it) }

        override fun onBindViewHolder(holder: StoryGroupPageHolder, position: Int) {
            // Only the page at the pager's current item starts playing on bind; the others are
            // paused.
            holder.bind(groups[position], position == binding.pager.currentItem)
        }

        override fun onViewRecycled(holder: StoryGroupPageHolder) {
            // A recycled holder stops its timer and releases its player before it is bound to
            // another group.
            holder.pause()
        }

        override fun getItemCount(): Int = groups.size
    }

    private inner class StoryGroupPageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val storyBinding = FragmentStoryBinding.bind(ViewCompat.requireViewById(itemView, R.id.story_layout))
        private val progressLayout: LinearLayout = ViewCompat.requireViewById(itemView, R.id.story_progress)
        private val titleView: TextView = ViewCompat.requireViewById(itemView, R.id.story_group_title)
        /**
         * One player per shown video story: the handler adds its listener to it once.
         */
        private var player: ExoPlayer? = null
        private var group: StoryGroup? = null
        private var index = 0
        /**
         * Handler of the current video story; null for an image story or after pause().
         */
        private var video: StoryVideo? = null
        private var progressAnimator: ObjectAnimator? = null

        init {
            // At index 0 the previous tap asks for -1, which show() turns into a move to the
            // previous group.
            ViewCompat.requireViewById<View>(itemView, R.id.story_previous).setOnClickListener { show(index - 1) }
            ViewCompat.requireViewById<View>(itemView, R.id.story_next).setOnClickListener { show(index + 1) }
        }

        fun bind(storyGroup: StoryGroup, inSight: Boolean) {
            group = storyGroup
            titleView.text = storyGroup.header.title
            // One bar per story with equal weight: with 4 stories each bar takes a quarter of the
            // row, less its 4 px end margin.
            progressLayout.removeAllViews()
            storyGroup.stories.forEach { _ ->
                progressLayout.addView(
                    ProgressBar(itemView.context, null, android.R.attr.progressBarStyleHorizontal).apply { max = PROGRESS_MAX },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply { marginEnd = 4 }
                )
            }
            index = 0
            // An off-screen bind still calls pause(), which releases any player or timer left from
            // the group this holder showed before.
            if (inSight) show(0) else pause()
        }

        fun resume() = show(index)

        /**
         * Shows the story at [position]; before the first one the previous group, after the last
         * one the next group.
         */
        fun show(position: Int) {
            val stories = group?.stories ?: return
            when {
                // The neighbour group is picked by the holder's adapter position; index and the
                // story on screen are left as they are.
                position < 0 -> return onGroupStartPassed(bindingAdapterPosition)
                position >= stories.size -> return onGroupEnded(bindingAdapterPosition)
            }
            // The previous story is torn down first, so its timer can't fire for the new one and
            // its player is released before a new one is built.
            pause()
            // Bars before the new position fill and the rest empty: with 4 stories and position 2,
            // bars 0 and 1 are full and bars 2 and 3 are at 0.
            index = position
            (0 until progressLayout.childCount).forEach {
                (progressLayout.getChildAt(it) as ProgressBar).progress = if (it < position) PROGRESS_MAX else 0
            }
            val story = stories[position]
            storyBinding.progressBar.visibility = View.VISIBLE
            storyBinding.emptyStateLayout.visibility = View.GONE
            storyBinding.videoView.visibility = View.GONE
            ViewCompat.requireViewById<View>(storyBinding.root, R.id.image_view).visibility = View.GONE
            // duration is text in seconds: "8" gives an 8-second timer, and empty or non-numeric
            // text gives DEFAULT_DURATION_SECONDS. The timer starts only when the handler reports
            // the asset ready, so loading time isn't counted.
            val onReady = { startProgress(story.duration.toLongOrNull() ?: DEFAULT_DURATION_SECONDS) }
            // Each show of an MP4 story builds a new ExoPlayer, kept in player so pause() can
            // release it; audioIsOn always answers false and the CTA callback does nothing.
            if (story.assetType == AssetType.MP4) {
                StoryVideoUiHandler(
                    story, storyBinding, viewModel, ExoPlayer.Builder(this@AllStoriesActivity).build().also { player = it },
                    getSystemService(AUDIO_SERVICE) as? AudioManager,
                    audioIsOn = { false }, onResourceReady = onReady,
                    launchCoroutines = { block -> lifecycleScope.launch(block = block) },
                    source = source, trackCtaClick = {}
                ).also { video = it }.apply {
                    loadUI()
                    onResume()
                }
            } else {
                StoryImageUiHandler(story, storyBinding, Glide.with(itemView), onReady, source, trackCtaClick = {}).loadUI()
            }
        }

        private fun startProgress(seconds: Long) {
            // Replaces any running timer, so a second ready callback restarts the bar instead of
            // running two animators.
            progressAnimator?.cancel()
            val bar = progressLayout.getChildAt(index) as? ProgressBar ?: return
            // Remembers which story the timer belongs to; if the user has moved on meanwhile, its
            // end doesn't skip ahead.
            val shown = index
            progressAnimator = ObjectAnimator.ofInt(bar, "progress", 0, PROGRESS_MAX).apply {
                duration = seconds * 1000
                addListener(object : AnimatorListenerAdapter() {
                    // cancel() on an Android animator calls onAnimationCancel and then
                    // onAnimationEnd, so this flag keeps a cancelled timer from advancing.
                    private var cancelled = false
                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!cancelled && shown == index) show(index + 1)
                    }
                })
                start()
            }
        }

        /**
         * Clearing video and player means a repeated call, as from onPause and then
         * onViewRecycled, skips objects already released.
         */
        fun pause() {
            progressAnimator?.cancel()
            video?.onPause()
            video?.reset()
            video = null
            player?.release()
            player = null
        }
    }
}

/**
 * Each bar's max; the timer animates progress from 0 to this value.
 */
private const val PROGRESS_MAX = 1000
private const val DEFAULT_DURATION_SECONDS = 5L
