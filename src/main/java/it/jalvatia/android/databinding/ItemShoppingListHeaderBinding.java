/*
 * Wraps an inflated shopping list header so callers reach its section, nested retailer icon,
 * title, share icon and bin icon through typed final fields. inflate builds the tree from
 * R.layout.item_shopping_list_header and hands it to bind, and bind also accepts a view inflated
 * elsewhere. bind looks up each child by id in field order and throws a NullPointerException on
 * the first one missing, so a returned instance has every field set.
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
 * Binds item_shopping_list_header: a section header of the shopping list.
 */
public final class ItemShoppingListHeaderBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the very view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout headerSection;

  /**
   * Holds the binding of an included layout rather than a view, so the icon's own views are
   * reached through this object.
   */
  @NonNull
  public final ShoppingListRetailerIconBinding headerRetailerIcon;

  @NonNull
  public final android.widget.TextView headerTitle;

  @NonNull
  public final android.widget.ImageView headerShareIcon;

  @NonNull
  public final android.widget.ImageView headerBinIcon;

  private ItemShoppingListHeaderBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout headerSection, @NonNull ShoppingListRetailerIconBinding headerRetailerIcon, @NonNull android.widget.TextView headerTitle, @NonNull android.widget.ImageView headerShareIcon, @NonNull android.widget.ImageView headerBinIcon) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.headerRetailerIcon = headerRetailerIcon;
    this.headerTitle = headerTitle;
    this.headerShareIcon = headerShareIcon;
    this.headerBinIcon = headerBinIcon;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params and addView below
    // does the attaching; with attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_shopping_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListHeaderBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a FrameLayout, before any child is looked up.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.LinearLayout headerSection = rootView.findViewById(R.id.header_section);
    if (headerSection == null) {
      throw new NullPointerException("Missing required view with ID: header_section");
    }
    // The include is found by its id first, so ShoppingListRetailerIconBinding.bind only runs on a
    // view that exists.
    View headerRetailerIconRoot = rootView.findViewById(R.id.header_retailer_icon);
    if (headerRetailerIconRoot == null) {
      throw new NullPointerException("Missing required view with ID: header_retailer_icon");
    }
    ShoppingListRetailerIconBinding headerRetailerIcon = ShoppingListRetailerIconBinding.bind(headerRetailerIconRoot);
    android.widget.TextView headerTitle = rootView.findViewById(R.id.header_title);
    if (headerTitle == null) {
      throw new NullPointerException("Missing required view with ID: header_title");
    }
    android.widget.ImageView headerShareIcon = rootView.findViewById(R.id.header_share_icon);
    if (headerShareIcon == null) {
      throw new NullPointerException("Missing required view with ID: header_share_icon");
    }
    android.widget.ImageView headerBinIcon = rootView.findViewById(R.id.header_bin_icon);
    if (headerBinIcon == null) {
      throw new NullPointerException("Missing required view with ID: header_bin_icon");
    }
    return new ItemShoppingListHeaderBinding(rootView, headerSection, headerRetailerIcon, headerTitle, headerShareIcon, headerBinIcon);
  }
}
