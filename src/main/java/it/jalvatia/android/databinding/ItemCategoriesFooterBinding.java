/*
 * Gives typed access to the home footer layout that holds the category grid. inflate parses
 * R.layout.item_categories_footer, attaches the result only on request, and always finishes in
 * bind. bind casts the root to FrameLayout, finds item_categories_gridview and throws if it is
 * missing, so a returned binding never holds a null view.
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
 * Binds item_categories_footer: footer of the home with the category tiles.
 */
public final class ItemCategoriesFooterBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout itemCategoriesFooterRoot;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemCategoriesGridview;

  /**
   * Receives the same FrameLayout twice from bind, so itemCategoriesFooterRoot and getRoot()
   * return one object.
   */
  private ItemCategoriesFooterBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemCategoriesFooterRoot, @NonNull androidx.recyclerview.widget.RecyclerView itemCategoriesGridview) {
    this.rootView = rootView;
    this.itemCategoriesFooterRoot = itemCategoriesFooterRoot;
    this.itemCategoriesGridview = itemCategoriesGridview;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriesFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no LayoutParams from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_categories_footer, parent, false);
    // Attaching through addView rather than through the inflater keeps the layout root as bind's
    // input in both cases. With a null parent this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriesFooterBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemCategoriesFooterRoot = (android.widget.FrameLayout) rootView;
    // For example, a layout without item_categories_gridview makes bind throw a
    // NullPointerException naming that id, before any binding is built.
    androidx.recyclerview.widget.RecyclerView itemCategoriesGridview = rootView.findViewById(R.id.item_categories_gridview);
    if (itemCategoriesGridview == null) {
      throw new NullPointerException("Missing required view with ID: item_categories_gridview");
    }
    return new ItemCategoriesFooterBinding(rootView, itemCategoriesFooterRoot, itemCategoriesGridview);
  }
}
