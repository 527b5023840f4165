/*
 * Shows every page of the publication the viewer holds as a grid of low-resolution images, and
 * reports the tapped page back to the viewer. The grid is built in code in onCreateView.
 * onViewCreated waits for the first viewer data from the activity-scoped shared view model, then
 * installs the adapter and scrolls to the index passed through newInstance.
 */
package it.jalvatia.android.ui.viewer.preview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.data.model.publication.Publication
import it.jalvatia.android.ui.viewer.shared.viewmodel.SharedViewModelParameters
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModelFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The page preview over the viewer: a grid of the flyer's pages, the current one first in view; a
 * tap opens that page in the viewer.
 */
class FlyerPreviewFragment : Fragment() {

    /**
     * Scoped to the activity, so this is the same shared view model the viewer uses, and a
     * selection made here reaches it.
     */
    private val sharedViewModel: ViewerSharedViewModel by activityViewModels {
        ViewerSharedViewModelFactory(SharedViewModelParameters.getInstance(), requireActivity())
    }

    /**
     * This is zero when the fragment was created without arguments or without this key.
     */
    private val currentIndex: Int by lazy { arguments?.getInt(CURRENT_INDEX_KEY) ?: 0 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // An id lets the RecyclerView's saved state, such as its scroll position, be restored
            // with the view hierarchy.
            id = R.id.flyer_preview_grid
            // The column count comes from resources, so it can differ between screen
            // configurations.
            layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.flyer_preview_columns))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = view as RecyclerView
        viewLifecycleOwner.lifecycleScope.launch {
            // When the viewer data is a failure or has no publication, the coroutine ends and the
            // grid stays empty.
            val publication = sharedViewModel.getViewerDataFlow().first().getOrNull()?.publication ?: return@launch
            // A Glide request manager bound to the fragment ties its image loads to the fragment's
            // lifecycle.
            grid.adapter = PagesAdapter(publication, Glide.with(this@FlyerPreviewFragment)) { pageIndex ->
                // The viewer goes to a page by its number, which counts from 1.
                sharedViewModel.onPreviewSelected(pageIndex + 1)
            }
            // Scrolling after the adapter is set brings the current page into view; for example,
            // index 4 shows the fifth page.
            grid.scrollToPosition(currentIndex)
        }
    }

    private class PagesAdapter(
        private val publication: Publication,
        private val glide: RequestManager,
        private val onPageClick: (Int) -> Unit,
    ) : RecyclerView.Adapter<PagesAdapter.PageViewHolder>() {

        class PageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val height = parent.resources.getDimensionPixelSize(R.dimen.flyer_preview_page_height)
            return PageViewHolder(ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                // Each row has a fixed height from dimens, and FIT_CENTER keeps the whole page
                // visible within it.
                scaleType = ImageView.ScaleType.FIT_CENTER
            })
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // Positions are zero-based page indexes; a page that getPage doesn't return gives
            // Glide a null model.
            glide.load(publication.getPage(position)?.low).into(holder.imageView)
            // The listener is set on every bind because holders are recycled, so it carries the
            // position currently shown.
            holder.imageView.setOnClickListener { onPageClick(position) }
        }

        override fun getItemCount(): Int = publication.size
    }

    companion object {
        private const val CURRENT_INDEX_KEY = "FlyerPreviewFragment.currentIndex"

        /**
         * The index travels in the fragment arguments, which survive the fragment being recreated.
         */
        fun newInstance(currentIndex: Int) = FlyerPreviewFragment().apply {
            arguments = Bundle().apply { putInt(CURRENT_INDEX_KEY, currentIndex) }
        }
    }
}
