/*
 * Binds the link variant of a home-footer tile: a FrameLayout root with a single TextView name and
 * no icon. inflate parses R.layout.item_category_footer_link and calls bind. bind casts the root,
 * finds category_name and throws if it is absent.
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
 * Binds item_category_footer_link: link tile of the home footer.
 */
public final class ItemCategoryFooterLinkBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout itemCategoryFooterLinkRoot;
  @NonNull
  public final android.widget.TextView categoryName;

  /**
   * rootView and itemCategoryFooterLinkRoot always hold the same FrameLayout, since bind passes
   * one reference for both.
   */
  private ItemCategoryFooterLinkBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemCategoryFooterLinkRoot, @NonNull android.widget.TextView categoryName) {
    this.rootView = rootView;
    this.itemCategoryFooterLinkRoot = itemCategoryFooterLinkRoot;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryFooterLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryFooterLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than parent. addView then
    // attaches it when asked, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_category_footer_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryFooterLinkBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemCategoryFooterLinkRoot = (android.widget.FrameLayout) rootView;
    // The first view with this id found by the search is taken. A null result stops bind with a
    // NullPointerException naming category_name.
    android.widget.TextView categoryName = rootView.findViewById(R.id.category_name);
    if (categoryName == null) {
      throw new NullPointerException("Missing required view with ID: category_name");
    }
    return new ItemCategoryFooterLinkBinding(rootView, itemCategoryFooterLinkRoot, categoryName);
  }
}
