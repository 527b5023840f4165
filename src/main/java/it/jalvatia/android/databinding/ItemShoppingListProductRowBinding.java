/*
 * Gives typed access to one product row: tap area, checkbox button, nested product image layout,
 * name, discounted and original price texts, a DvcNumberPicker quantity control and an expired
 * mask view. inflate builds R.layout.item_shopping_list_product_row and hands it to bind, which
 * also works on a row inflated elsewhere. bind looks up the eight children in field order and
 * throws a NullPointerException naming the first missing id. The nested image layout is bound
 * through ShoppingListProductImageBinding.bind before the remaining lookups. Fields are final and
 * set once in the private constructor.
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
 * Binds item_shopping_list_product_row: a flyer product of the shopping list as a row.
 */
public final class ItemShoppingListProductRowBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout productTapArea;

  @NonNull
  public final android.widget.ImageButton checkbox;

  /**
   * A binding of an included layout, not a view; its own views are reached through this object.
   */
  @NonNull
  public final ShoppingListProductImageBinding productImageLayout;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView productDiscountedPrice;

  @NonNull
  public final android.widget.TextView productOriginalPrice;

  @NonNull
  public final it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker quantityPicker;

  @NonNull
  public final android.view.View maskExpired;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ItemShoppingListProductRowBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout productTapArea, @NonNull android.widget.ImageButton checkbox, @NonNull ShoppingListProductImageBinding productImageLayout, @NonNull android.widget.TextView productName, @NonNull android.widget.TextView productDiscountedPrice, @NonNull android.widget.TextView productOriginalPrice, @NonNull it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker quantityPicker, @NonNull android.view.View maskExpired) {
    this.rootView = rootView;
    this.productTapArea = productTapArea;
    this.checkbox = checkbox;
    this.productImageLayout = productImageLayout;
    this.productName = productName;
    this.productDiscountedPrice = productDiscountedPrice;
    this.productOriginalPrice = productOriginalPrice;
    this.quantityPicker = quantityPicker;
    this.maskExpired = maskExpired;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListProductRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate from attaching; addView below attaches instead, and with attachToParent
    // true a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_shopping_list_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListProductRowBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a FrameLayout, before any lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.LinearLayout productTapArea = rootView.findViewById(R.id.product_tap_area);
    if (productTapArea == null) {
      throw new NullPointerException("Missing required view with ID: product_tap_area");
    }
    android.widget.ImageButton checkbox = rootView.findViewById(R.id.checkbox);
    if (checkbox == null) {
      throw new NullPointerException("Missing required view with ID: checkbox");
    }
    // The include root is checked first, so ShoppingListProductImageBinding.bind never runs on
    // null.
    View productImageLayoutRoot = rootView.findViewById(R.id.product_image_layout);
    if (productImageLayoutRoot == null) {
      throw new NullPointerException("Missing required view with ID: product_image_layout");
    }
    // Runs before the remaining lookups, so an exception from it ends bind before productName is
    // checked.
    ShoppingListProductImageBinding productImageLayout = ShoppingListProductImageBinding.bind(productImageLayoutRoot);
    android.widget.TextView productName = rootView.findViewById(R.id.product_name);
    if (productName == null) {
      throw new NullPointerException("Missing required view with ID: product_name");
    }
    android.widget.TextView productDiscountedPrice = rootView.findViewById(R.id.product_discounted_price);
    if (productDiscountedPrice == null) {
      throw new NullPointerException("Missing required view with ID: product_discounted_price");
    }
    android.widget.TextView productOriginalPrice = rootView.findViewById(R.id.product_original_price);
    if (productOriginalPrice == null) {
      throw new NullPointerException("Missing required view with ID: product_original_price");
    }
    // findViewById is generic, so the cast to DvcNumberPicker happens at this assignment and
    // throws ClassCastException if the view under quantity_picker is of another class.
    it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker quantityPicker = rootView.findViewById(R.id.quantity_picker);
    if (quantityPicker == null) {
      throw new NullPointerException("Missing required view with ID: quantity_picker");
    }
    android.view.View maskExpired = rootView.findViewById(R.id.mask_expired);
    if (maskExpired == null) {
      throw new NullPointerException("Missing required view with ID: mask_expired");
    }
    return new ItemShoppingListProductRowBinding(rootView, productTapArea, checkbox, productImageLayout, productName, productDiscountedPrice, productOriginalPrice, quantityPicker, maskExpired);
  }
}
