/*
 * Exposes the loading indicator inside a FrameLayout root, as the innermost level of the
 * shopping-list loading chain. bind casts the root and finds the view with id loading, throwing
 * NullPointerException if it is absent; ShoppingListLoadingBinding calls this bind on its
 * include_loading view.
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
 * Binds shopping_list_include_loading: the loading indicator.
 */
public final class ShoppingListIncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Project loading view; a view under id loading of another type makes the lookup in bind throw
   * ClassCastException.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.DCLoadingView loading;

  private ShoppingListIncludeLoadingBinding(@NonNull android.widget.FrameLayout rootView, @NonNull it.jalvatia.android.ui.common.customviews.DCLoadingView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.shopping_list_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListIncludeLoadingBinding bind(@NonNull View view) {
    // ClassCastException if the view is not a FrameLayout; for a nested call, the view under
    // include_loading must therefore be a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // Search covers the root's subtree only, so the loading view of another layout never matches
    // here.
    it.jalvatia.android.ui.common.customviews.DCLoadingView loading = rootView.findViewById(R.id.loading);
    if (loading == null) {
      throw new NullPointerException("Missing required view with ID: loading");
    }
    return new ShoppingListIncludeLoadingBinding(rootView, loading);
  }
}
