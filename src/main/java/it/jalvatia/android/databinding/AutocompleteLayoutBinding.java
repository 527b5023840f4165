/*
 * Wraps the autocomplete layout's views so callers reach the result list, the empty state and the
 * nested loading layout through typed fields instead of id lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind finds each required view, throws on the first one
 * that is absent, and returns a binding that holds them. The nested loading layout is passed to
 * IncludeSearchLoadingBinding.bind, so its views are reached through that second binding.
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
 * Binds autocomplete_layout: the autocomplete list with its loading and empty states.
 */
public final class AutocompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchListByResults;
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView searchEmptyState;
  @NonNull
  public final IncludeSearchLoadingBinding searchLoadingResults;

  private AutocompleteLayoutBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView searchListByResults, @NonNull it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView searchEmptyState, @NonNull IncludeSearchLoadingBinding searchLoadingResults) {
    this.rootView = rootView;
    this.searchListByResults = searchListByResults;
    this.searchEmptyState = searchEmptyState;
    this.searchLoadingResults = searchLoadingResults;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot build layout params from a container, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent only so the root gets layout params from it. Attaching is done below
    // by hand, so the inflater returns the layout root and not the parent. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.autocomplete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteLayoutBinding bind(@NonNull View view) {
    // The layout root must be a FrameLayout, or this cast throws ClassCastException.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    androidx.recyclerview.widget.RecyclerView searchListByResults = rootView.findViewById(R.id.search_list_by_results);
    if (searchListByResults == null) {
      throw new NullPointerException("Missing required view with ID: search_list_by_results");
    }
    it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView searchEmptyState = rootView.findViewById(R.id.search_empty_state);
    if (searchEmptyState == null) {
      throw new NullPointerException("Missing required view with ID: search_empty_state");
    }
    View searchLoadingResultsView = rootView.findViewById(R.id.search_loading_results);
    if (searchLoadingResultsView == null) {
      throw new NullPointerException("Missing required view with ID: search_loading_results");
    }
    IncludeSearchLoadingBinding searchLoadingResults = IncludeSearchLoadingBinding.bind(searchLoadingResultsView);
    return new AutocompleteLayoutBinding(rootView, searchListByResults, searchEmptyState, searchLoadingResults);
  }
}
