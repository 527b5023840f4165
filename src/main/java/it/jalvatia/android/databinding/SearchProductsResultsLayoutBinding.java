/*
 * Binds the product search results screen: a CoordinatorLayout whose AppBarLayout holds the
 * filters button above a results list, an empty-state view and a loading view. inflate creates the
 * layout and passes it to bind, which casts the root to CoordinatorLayout and then finds five
 * children in a fixed order. The first child not found ends bind with a NullPointerException
 * naming its short id; only when all five are present is the binding built. Callers typically
 * switch between the list, the empty state and the loading view through these fields.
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
 * Binds search_products_results_layout: the product results under the collapsing filters button.
 */
public final class SearchProductsResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * The AppBarLayout wrapping the filters button; as a direct child of the CoordinatorLayout root
   * it is the part that can collapse as the results scroll.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout filtersButtonContainer;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton filtersButton;
  /**
   * The project's own recycler type, so the lookup in bind fails with ClassCastException if the
   * view under that id is a plain RecyclerView.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.layouts.DCRecyclerView searchProductsResultsRecyclerView;
  /**
   * Shown in place of the list when there are no results; it shares the root with the recycler and
   * the loading view.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView searchProductsResultsEmptyState;
  /**
   * Found by the id loading, the same id ShoppingListIncludeLoadingBinding uses; the lookup here
   * is scoped to this root, so the two bindings never pick each other's view.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.DCLoadingView loading;

  private SearchProductsResultsLayoutBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout filtersButtonContainer, @NonNull androidx.appcompat.widget.AppCompatButton filtersButton, @NonNull it.jalvatia.android.ui.common.layouts.DCRecyclerView searchProductsResultsRecyclerView, @NonNull it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView searchProductsResultsEmptyState, @NonNull it.jalvatia.android.ui.common.customviews.DCLoadingView loading) {
    this.rootView = rootView;
    this.filtersButtonContainer = filtersButtonContainer;
    this.filtersButton = filtersButton;
    this.searchProductsResultsRecyclerView = searchProductsResultsRecyclerView;
    this.searchProductsResultsEmptyState = searchProductsResultsEmptyState;
    this.loading = loading;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchProductsResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchProductsResultsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout parameters only; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_products_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchProductsResultsLayoutBinding bind(@NonNull View view) {
    // Cast before any lookup, so a root of another type fails with ClassCastException before any
    // id is checked.
    androidx.coordinatorlayout.widget.CoordinatorLayout rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) view;
    // Checked first: if both the container and the filters button are missing, the message names
    // filters_button_container.
    com.google.android.material.appbar.AppBarLayout filtersButtonContainer = rootView.findViewById(R.id.filters_button_container);
    if (filtersButtonContainer == null) {
      throw new NullPointerException("Missing required view with ID: filters_button_container");
    }
    androidx.appcompat.widget.AppCompatButton filtersButton = rootView.findViewById(R.id.filters_button);
    if (filtersButton == null) {
      throw new NullPointerException("Missing required view with ID: filters_button");
    }
    it.jalvatia.android.ui.common.layouts.DCRecyclerView searchProductsResultsRecyclerView = rootView.findViewById(R.id.search_products_results_recycler_view);
    if (searchProductsResultsRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: search_products_results_recycler_view");
    }
    it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView searchProductsResultsEmptyState = rootView.findViewById(R.id.search_products_results_empty_state);
    if (searchProductsResultsEmptyState == null) {
      throw new NullPointerException("Missing required view with ID: search_products_results_empty_state");
    }
    // Last lookup; a layout missing only the loading view still passes the first four checks and
    // fails here.
    it.jalvatia.android.ui.common.customviews.DCLoadingView loading = rootView.findViewById(R.id.loading);
    if (loading == null) {
      throw new NullPointerException("Missing required view with ID: loading");
    }
    // All five references are non-null at this point, matching the @NonNull fields.
    return new SearchProductsResultsLayoutBinding(rootView, filtersButtonContainer, filtersButton, searchProductsResultsRecyclerView, searchProductsResultsEmptyState, loading);
  }
}
