/*
 * Gives typed access to the single search_name TextView of item_search_product under its
 * LinearLayout root. inflate always delegates to bind, and bind is the only way to obtain an
 * instance because the constructor is private, so any binding returned holds a non-null
 * searchName.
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
 * Binds item_search_product: the name of a product category found by the autocomplete.
 */
public final class ItemSearchProductBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView searchName;

  private ItemSearchProductBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView searchName) {
    this.rootView = rootView;
    this.searchName = searchName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached and has no parent for its
   * layout params.
   */
  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProductBinding bind(@NonNull View view) {
    // The cast fails with ClassCastException if view is not a LinearLayout; the ID search then
    // covers the root and all its descendants.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView searchName = rootView.findViewById(R.id.search_name);
    if (searchName == null) {
      throw new NullPointerException("Missing required view with ID: search_name");
    }
    return new ItemSearchProductBinding(rootView, searchName);
  }
}
