/*
 * Binds an inflated fragment_search_products_results layout: a FrameLayout root whose one tracked
 * child is an included layout, bound as SearchProductsResultsLayoutBinding. inflate produces the
 * root, and bind finds the include by id and wraps it. Views inside the results layout are reached
 * through that nested binding.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds fragment_search_products_results: the product results screen.
 */
public final class FragmentSearchProductsResultsBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final SearchProductsResultsLayoutBinding searchProductsResultsLayout;

  private FragmentSearchProductsResultsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull SearchProductsResultsLayoutBinding searchProductsResultsLayout) {
    this.rootView = rootView;
    this.searchProductsResultsLayout = searchProductsResultsLayout;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchProductsResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchProductsResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false leaves attaching to the addView below, so attachToParent true then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_products_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchProductsResultsBinding bind(@NonNull View view) {
    // Casting first makes a root that is not a FrameLayout throw ClassCastException before the
    // lookup; findViewById also checks the root's own id.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    View searchProductsResultsLayoutView = rootView.findViewById(R.id.search_products_results_layout);
    if (searchProductsResultsLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: search_products_results_layout");
    }
    // An exception thrown by the nested bind is not caught here and reaches the caller.
    SearchProductsResultsLayoutBinding searchProductsResultsLayout = SearchProductsResultsLayoutBinding.bind(searchProductsResultsLayoutView);
    return new FragmentSearchProductsResultsBinding(rootView, searchProductsResultsLayout);
  }
}
