package it.jalvatia.android.ui.stories.all

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroup
import it.jalvatia.android.databinding.ActivityStoriesBinding
import kotlinx.coroutines.launch

/**
 * All the story groups, one page each, from AllStoriesViewModel.
 */
class AllStoriesActivity : Hilt_AllStoriesActivity() {

    private val viewModel: AllStoriesViewModel by viewModels()

    private lateinit var binding: ActivityStoriesBinding

    private val pagesAdapter = StoryGroupPagesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pager.adapter = pagesAdapter

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.storyGroups.collect { groups ->
                    binding.progressBar.visibility = if (groups == null) android.view.View.VISIBLE else android.view.View.GONE
                    pagesAdapter.submit(groups.orEmpty())
                }
            }
        }
        if (savedInstanceState == null) {
            viewModel.load()
        }
    }

    /**
     * One page per story group, showing its title.
     */
    private class StoryGroupPagesAdapter : RecyclerView.Adapter<StoryGroupPagesAdapter.PageHolder>() {
        private var groups: List<StoryGroup> = emptyList()

        class PageHolder(val title: TextView) : RecyclerView.ViewHolder(title)

        fun submit(newGroups: List<StoryGroup>) {
            groups = newGroups
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
            })

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.title.text = groups[position].header.title
        }

        override fun getItemCount(): Int = groups.size
    }
}
