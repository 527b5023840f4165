/*
 * Holds typed references to the parent_layout FrameLayout and the icon ImageView of the inflated
 * shopping_list_retailer_icon layout. Both inflate overloads end in bind, which looks up each view
 * and throws if one is absent. The constructor is private and only bind calls it, so a binding
 * that exists always has both fields set.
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
 * Binds shopping_list_retailer_icon: the retailer logo of a shopping-list header.
 */
public final class ShoppingListRetailerIconBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout parentLayout;

  @NonNull
  public final android.widget.ImageView icon;

  private ShoppingListRetailerIconBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout parentLayout, @NonNull android.widget.ImageView icon) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListRetailerIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListRetailerIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params, and attaching is done
    // separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shopping_list_retailer_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListRetailerIconBinding bind(@NonNull View view) {
    // The cast throws ClassCastException unless the layout root is a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // View.findViewById also tests the root itself, so parent_layout may resolve to rootView.
    android.widget.FrameLayout parentLayout = rootView.findViewById(R.id.parent_layout);
    if (parentLayout == null) {
      throw new NullPointerException("Missing required view with ID: parent_layout");
    }
    android.widget.ImageView icon = rootView.findViewById(R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: icon");
    }
    return new ShoppingListRetailerIconBinding(rootView, parentLayout, icon);
  }
}
