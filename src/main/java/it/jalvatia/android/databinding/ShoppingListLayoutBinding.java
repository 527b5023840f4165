/*
 * Binds the list part of the shopping list: a FrameLayout root holding the recycler and a nested
 * loading binding. bind casts the root, finds the recycler, then finds the loading area and binds
 * it through ShoppingListLoadingBinding, which itself binds ShoppingListIncludeLoadingBinding.
 * ShoppingListFragmentBinding reaches this class through its shoppingListLayout field.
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
 * Binds shopping_list_layout: the list of the shopping list with its loading view.
 */
public final class ShoppingListLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The project's own recycler type; the view under shopping_list_recycler must be of that type or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.layouts.DCRecyclerView shoppingListRecycler;

  /**
   * Nested binding; the indicator is reached as shoppingListLoading.includeLoading.loading.
   */
  @NonNull
  public final ShoppingListLoadingBinding shoppingListLoading;

  private ShoppingListLayoutBinding(@NonNull android.widget.FrameLayout rootView, @NonNull it.jalvatia.android.ui.common.layouts.DCRecyclerView shoppingListRecycler, @NonNull ShoppingListLoadingBinding shoppingListLoading) {
    this.rootView = rootView;
    this.shoppingListRecycler = shoppingListRecycler;
    this.shoppingListLoading = shoppingListLoading;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters; attaching is left to the flag, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shopping_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListLayoutBinding bind(@NonNull View view) {
    // Cast comes first, so a wrong root type fails before either lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    it.jalvatia.android.ui.common.layouts.DCRecyclerView shoppingListRecycler = rootView.findViewById(R.id.shopping_list_recycler);
    if (shoppingListRecycler == null) {
      throw new NullPointerException("Missing required view with ID: shopping_list_recycler");
    }
    // Checked after the recycler, so a layout missing both reports shopping_list_recycler.
    View shoppingListLoadingRoot = rootView.findViewById(R.id.shopping_list_loading);
    if (shoppingListLoadingRoot == null) {
      throw new NullPointerException("Missing required view with ID: shopping_list_loading");
    }
    // Any missing view deeper in the loading chain throws from this call with that view's short
    // id.
    ShoppingListLoadingBinding shoppingListLoading = ShoppingListLoadingBinding.bind(shoppingListLoadingRoot);
    // Reached only when the recycler and the full loading chain were found.
    return new ShoppingListLayoutBinding(rootView, shoppingListRecycler, shoppingListLoading);
  }
}
