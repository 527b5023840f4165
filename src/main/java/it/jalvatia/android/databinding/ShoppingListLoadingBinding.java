/*
 * Middle level of the shopping-list loading chain: a FrameLayout root wrapping the included
 * loading layout. bind casts the root, finds include_loading and binds it with
 * ShoppingListIncludeLoadingBinding, which in turn checks for the loading view.
 * ShoppingListLayoutBinding and ShoppingListByRetailerFragmentBinding both build one of these from
 * their own loading view.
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
 * Binds shopping_list_loading: the loading area of the shopping list.
 */
public final class ShoppingListLoadingBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Nested binding; the indicator itself is includeLoading.loading.
   */
  @NonNull
  public final ShoppingListIncludeLoadingBinding includeLoading;

  private ShoppingListLoadingBinding(@NonNull android.widget.FrameLayout rootView, @NonNull ShoppingListIncludeLoadingBinding includeLoading) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.shopping_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListLoadingBinding bind(@NonNull View view) {
    // ClassCastException if the view is not a FrameLayout; callers pass the view they found under
    // their own loading id.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // Throws with the literal include_loading message, which callers see unchanged because they do
    // not catch it.
    View includeLoadingRoot = rootView.findViewById(R.id.include_loading);
    if (includeLoadingRoot == null) {
      throw new NullPointerException("Missing required view with ID: include_loading");
    }
    // A missing loading view inside the include throws from here with the message for loading.
    ShoppingListIncludeLoadingBinding includeLoading = ShoppingListIncludeLoadingBinding.bind(includeLoadingRoot);
    return new ShoppingListLoadingBinding(rootView, includeLoading);
  }
}
