/*
 * newInstance stores the image and text resource ids in the arguments bundle, and onCreateView
 * reads them back. Because they are arguments, a page recreated by the system shows the same
 * content.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder.shoppinglistemptystateproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import it.jalvatia.android.databinding.ItemShoppingListEmptyStatePageBinding

/**
 * One page of the empty list: a picture and its explanation.
 */
class EmptyStateProductPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ItemShoppingListEmptyStatePageBinding.inflate(inflater, container, false)
        // requireArguments throws if the fragment was created without arguments, as happens when
        // newInstance is bypassed.
        val args = requireArguments()
        binding.pageImage.setImageResource(args.getInt(EXTRA_IMAGE))
        binding.pageText.setText(args.getInt(EXTRA_TEXT))
        return binding.root
    }

    companion object {
        private const val EXTRA_IMAGE = "EmptyStateProductPageFragment.extra_image"
        private const val EXTRA_TEXT = "EmptyStateProductPageFragment.extra_text"

        /**
         * Create pages only through this method so both ids are present when the view is built.
         */
        fun newInstance(imageRes: Int, textRes: Int) = EmptyStateProductPageFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_IMAGE, imageRes)
                putInt(EXTRA_TEXT, textRes)
            }
        }
    }
}
