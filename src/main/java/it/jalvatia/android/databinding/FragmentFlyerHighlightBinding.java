/*
 * Binds the highlight tab layout: a FrameLayout root, also exposed as flyerHighlightRoot, that
 * holds a DCRecyclerView, an EmptyStateView and an included loading layout. bind looks up the
 * three children by id in that order, throwing with the short id of the first absent one. It then
 * binds the included loading layout through EmptyListBinding, so that FrameLayout is reached
 * through a nested binding.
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
 * Binds fragment_flyer_highlight: home (highlight) tab: grid, loading and empty state.
 */
public final class FragmentFlyerHighlightBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The same view as rootView, set from the same root in bind.
   */
  @NonNull
  public final android.widget.FrameLayout flyerHighlightRoot;
  @NonNull
  public final it.jalvatia.android.ui.common.layouts.DCRecyclerView recyclerView;
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView gridviewLayoutError;
  @NonNull
  public final EmptyListBinding gridviewLayoutLoading;

  private FragmentFlyerHighlightBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout flyerHighlightRoot, @NonNull it.jalvatia.android.ui.common.layouts.DCRecyclerView recyclerView, @NonNull it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView gridviewLayoutError, @NonNull EmptyListBinding gridviewLayoutLoading) {
    this.rootView = rootView;
    this.flyerHighlightRoot = flyerHighlightRoot;
    this.recyclerView = recyclerView;
    this.gridviewLayoutError = gridviewLayoutError;
    this.gridviewLayoutLoading = gridviewLayoutLoading;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlyerHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlyerHighlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flyer_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlyerHighlightBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // A second reference to the root, not a lookup, so it cannot be missing.
    android.widget.FrameLayout flyerHighlightRoot = (android.widget.FrameLayout) rootView;
    it.jalvatia.android.ui.common.layouts.DCRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: recycler_view");
    }
    it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView gridviewLayoutError = rootView.findViewById(R.id.gridview_layout_error);
    if (gridviewLayoutError == null) {
      throw new NullPointerException("Missing required view with ID: gridview_layout_error");
    }
    // The included layout is found by this id and must be a FrameLayout, because
    // EmptyListBinding.bind casts it to one.
    View gridviewLayoutLoadingView = rootView.findViewById(R.id.gridview_layout_loading);
    if (gridviewLayoutLoadingView == null) {
      throw new NullPointerException("Missing required view with ID: gridview_layout_loading");
    }
    EmptyListBinding gridviewLayoutLoading = EmptyListBinding.bind(gridviewLayoutLoadingView);
    // Both root arguments are the same FrameLayout.
    return new FragmentFlyerHighlightBinding(rootView, flyerHighlightRoot, recyclerView, gridviewLayoutError, gridviewLayoutLoading);
  }
}
