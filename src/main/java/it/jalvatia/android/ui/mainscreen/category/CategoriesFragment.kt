/*
 * Shows a vertical list of category names from CategoriesRepository, sorted by Category's natural
 * order, with highlight categories left out. A tap is routed to CategoryRouter with the
 * category-list tracking identifier. The binding exists only between onCreateView and
 * onDestroyView, and onResume records in preferences that the tab was visited.
 */
package it.jalvatia.android.ui.mainscreen.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.CategoryListIdf

import dagger.hilt.android.AndroidEntryPoint

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.category.contract.router.CategoryRouter
import it.jalvatia.android.category.feature.router.CategoryRouterImpl
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.databinding.FragmentCategoriesBinding
import it.jalvatia.android.databinding.ItemCategoryBinding
import it.jalvatia.android.session.CategoriesRepository

/**
 * The categories tab: the categories of the country, except the highlight one the home tab shows.
 * A tap opens the flyers of that category.
 */
@AndroidEntryPoint
class CategoriesFragment : Hilt_CategoriesFragment() {

    companion object {
        private const val EXTRA_SOURCE = "CategoriesFragment.extraSource"

        /**
         * The source is kept in the arguments bundle rather than a field, so it is restored when
         * the system re-creates the fragment.
         */
        @JvmStatic
        fun newInstance(source: ImpressionIdentifier): CategoriesFragment = CategoriesFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_SOURCE, source) }
        }
    }

    /**
     * Cleared in onDestroyView so the fragment does not hold on to a destroyed view hierarchy.
     */
    private var binding: FragmentCategoriesBinding? = null

    /**
     * Built lazily because requireContext throws until the fragment is attached; the first tap
     * happens only after the view exists.
     */
    private val categoryRouter: CategoryRouter by lazy { CategoryRouterImpl(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentCategoriesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a snapshot taken on each view creation, so later repository changes appear only
        // after the view is rebuilt.
        val categories = CategoriesRepository.get().categoriesList.filterNot { it.isHighlight }.sorted()
        binding?.categoriesList?.apply {
            layoutManager = LinearLayoutManager(context)
            // A tap reports CategoryListIdf as its source, not the source given to newInstance.
            adapter = CategoriesAdapter(categories) { categoryRouter.openCategory(it, CategoryListIdf) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The category tab bar discovery is not offered to users who have already been here.
        PreferencesHelper.setCategoryViewAlreadyVisited()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The list is fixed and there is no update method, so a changed category list needs a new
     * adapter.
     */
    private class CategoriesAdapter(
        private val categories: List<Category>,
        private val onCategoryClick: (Category) -> Unit
    ) : RecyclerView.Adapter<CategoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
            CategoryViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = categories[position]
            holder.binding.categoryName.text = category.name
            // The listener is set again on every bind with that position's category, so a recycled
            // holder cannot open a stale one.
            holder.binding.root.setOnClickListener { onCategoryClick(category) }
        }

        override fun getItemCount(): Int = categories.size
    }

    private class CategoryViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
