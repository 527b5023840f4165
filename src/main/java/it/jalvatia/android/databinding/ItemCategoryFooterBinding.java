/*
 * Exposes the views of a home-footer category tile: a LinearLayout root, a DynamicImageView icon
 * and a TextView name. inflate parses R.layout.item_category_footer and hands the root to bind.
 * bind casts the root, resolves the two children in order and throws on the first one missing. The
 * fields are final and set once, so a binding stays tied to the view tree it was built from.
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
 * Binds item_category_footer: category tile of the home footer.
 */
public final class ItemCategoryFooterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout itemCategoryFooterRoot;
  /**
   * The lookup in bind returns whatever view carries category_icon. A view of another class under
   * that id fails with ClassCastException on assignment.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.niw.DynamicImageView categoryIcon;
  @NonNull
  public final android.widget.TextView categoryName;

  private ItemCategoryFooterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemCategoryFooterRoot, @NonNull it.jalvatia.android.ui.common.customviews.niw.DynamicImageView categoryIcon, @NonNull android.widget.TextView categoryName) {
    this.rootView = rootView;
    this.itemCategoryFooterRoot = itemCategoryFooterRoot;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the tile is not attached and gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryFooterBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemCategoryFooterRoot = (android.widget.LinearLayout) rootView;
    it.jalvatia.android.ui.common.customviews.niw.DynamicImageView categoryIcon = rootView.findViewById(R.id.category_icon);
    // Checks run in field order, so if both ids are missing the message names category_icon.
    if (categoryIcon == null) {
      throw new NullPointerException("Missing required view with ID: category_icon");
    }
    android.widget.TextView categoryName = rootView.findViewById(R.id.category_name);
    if (categoryName == null) {
      throw new NullPointerException("Missing required view with ID: category_name");
    }
    return new ItemCategoryFooterBinding(rootView, itemCategoryFooterRoot, categoryIcon, categoryName);
  }
}
