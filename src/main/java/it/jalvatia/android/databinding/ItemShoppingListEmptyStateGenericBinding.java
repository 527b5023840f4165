/*
 * Gives typed access to the empty_text TextView of item_shopping_list_empty_state_generic. It
 * follows the same inflate-then-bind path as the other bindings in this package, but its root is a
 * FrameLayout rather than a LinearLayout, so getRoot returns that type.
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
 * Binds item_shopping_list_empty_state_generic: the empty generic section of the shopping list.
 */
public final class ItemShoppingListEmptyStateGenericBinding implements ViewBinding {
  /**
   * The FrameLayout type is fixed by the cast in bind; changing the layout's root element to
   * another ViewGroup type makes bind throw ClassCastException.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView emptyText;

  private ItemShoppingListEmptyStateGenericBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListEmptyStateGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListEmptyStateGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shopping_list_empty_state_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListEmptyStateGenericBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // A missing empty_text throws a NullPointerException whose message carries the ID name.
    android.widget.TextView emptyText = rootView.findViewById(R.id.empty_text);
    if (emptyText == null) {
      throw new NullPointerException("Missing required view with ID: empty_text");
    }
    return new ItemShoppingListEmptyStateGenericBinding(rootView, emptyText);
  }
}
