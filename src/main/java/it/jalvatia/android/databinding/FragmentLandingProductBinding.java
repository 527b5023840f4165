/*
 * Holds typed references into an inflated fragment_landing_product layout: its FrameLayout root, a
 * RecyclerView, an EmptyStateView and a nested EmptyListBinding for the included loading layout.
 * The inflate overload inflates the layout, optionally attaches the root, and passes it to bind.
 * bind resolves each required view in turn, and the first one missing stops the lookup and raises
 * a NullPointerException naming it.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView;

/**
 * Binds fragment_landing_product, the products list of the landing activity.
 */
public final class FragmentLandingProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerProducts;

  @NonNull
  public final RecyclerView fragmentProductsRecyclerView;

  @NonNull
  public final EmptyStateView gridviewLayoutError;

  @NonNull
  public final EmptyListBinding gridviewLayoutLoading;

  private FragmentLandingProductBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerProducts, @NonNull RecyclerView fragmentProductsRecyclerView,
      @NonNull EmptyStateView gridviewLayoutError, @NonNull EmptyListBinding gridviewLayoutLoading) {
    this.rootView = rootView;
    this.containerProducts = containerProducts;
    this.fragmentProductsRecyclerView = fragmentProductsRecyclerView;
    this.gridviewLayoutError = gridviewLayoutError;
    this.gridviewLayoutLoading = gridviewLayoutLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done explicitly below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_landing_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself doubles as containerProducts, so both fields refer to the same object. A
      // root that is not a FrameLayout throws ClassCastException here, before any lookup runs.
      FrameLayout containerProducts = (FrameLayout) rootView;

      id = R.id.fragment_products_recycler_view;
      // Each lookup first stores its id, so after a break id names the view that was missing.
      RecyclerView fragmentProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.gridview_layout_error;
      EmptyStateView gridviewLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (gridviewLayoutError == null) {
        break missingId;
      }

      id = R.id.gridview_layout_loading;
      View gridviewLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (gridviewLayoutLoading == null) {
        break missingId;
      }
      // The loading area is an included layout, so its root view is wrapped in its own binding
      // rather than stored as a plain View.
      EmptyListBinding gridviewLayoutLoadingBinding = EmptyListBinding.bind(gridviewLayoutLoading);

      return new FragmentLandingProductBinding((FrameLayout) rootView, containerProducts,
          fragmentProductsRecyclerView, gridviewLayoutError, gridviewLayoutLoadingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
