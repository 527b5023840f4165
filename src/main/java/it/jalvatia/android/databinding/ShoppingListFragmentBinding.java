/*
 * Binds the shopping-list tab: a FrameLayout root with the nested list layout and an empty-state
 * view. bind casts the root, binds the nested list, which in turn binds its loading area and the
 * loading indicator, and then finds the empty state. Each level throws NullPointerException naming
 * the first short id it cannot find, so one call to bind checks every view in the chain.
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
 * Binds shopping_list_fragment: the shopping-list tab: the list and its empty state.
 */
public final class ShoppingListFragmentBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Nested binding; its recycler and loading views are reached as
   * shoppingListLayout.shoppingListRecycler and shoppingListLayout.shoppingListLoading.
   */
  @NonNull
  public final ShoppingListLayoutBinding shoppingListLayout;

  @NonNull
  public final it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView shoppingListEmptyState;

  private ShoppingListFragmentBinding(@NonNull android.widget.FrameLayout rootView, @NonNull ShoppingListLayoutBinding shoppingListLayout, @NonNull it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView shoppingListEmptyState) {
    this.rootView = rootView;
    this.shoppingListLayout = shoppingListLayout;
    this.shoppingListEmptyState = shoppingListEmptyState;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.shopping_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListFragmentBinding bind(@NonNull View view) {
    // Cast before any lookup, so a non-FrameLayout root fails with ClassCastException first.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // Taken as a plain View; ShoppingListLayoutBinding.bind casts it to FrameLayout and checks its
    // own children.
    View shoppingListLayoutRoot = rootView.findViewById(R.id.shopping_list_layout);
    if (shoppingListLayoutRoot == null) {
      throw new NullPointerException("Missing required view with ID: shopping_list_layout");
    }
    // Three levels deep: ShoppingListLayoutBinding.bind calls ShoppingListLoadingBinding.bind,
    // which calls ShoppingListIncludeLoadingBinding.bind; if the innermost loading view is
    // missing, bind fails with the message for loading before the empty state is ever checked.
    ShoppingListLayoutBinding shoppingListLayout = ShoppingListLayoutBinding.bind(shoppingListLayoutRoot);
    // Checked after the whole nested list chain, so this error appears only once every view in
    // that chain was found.
    it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView shoppingListEmptyState = rootView.findViewById(R.id.shopping_list_empty_state);
    if (shoppingListEmptyState == null) {
      throw new NullPointerException("Missing required view with ID: shopping_list_empty_state");
    }
    // Built only when the nested chain and the empty state are all present.
    return new ShoppingListFragmentBinding(rootView, shoppingListLayout, shoppingListEmptyState);
  }
}
