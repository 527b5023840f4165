/*
 * Gives typed access to one product grid cell: a tap area, an image, a name, a checkbox button and
 * an expired mask view. inflate builds R.layout.item_shopping_list_product_grid and passes it to
 * bind, which also accepts a cell inflated elsewhere. bind checks the five children in field order
 * and throws a NullPointerException naming the first missing id, so each field of a returned
 * instance is non-null.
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
 * Binds item_shopping_list_product_grid: a flyer product of the shopping list as a grid cell.
 */
public final class ItemShoppingListProductGridBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout productTapArea;

  @NonNull
  public final android.widget.ImageView productImage;

  @NonNull
  public final android.widget.TextView productName;

  /**
   * An ImageButton, which does not implement Checkable, so it keeps no checked state of its own.
   */
  @NonNull
  public final android.widget.ImageButton checkbox;

  /**
   * Typed only as View, so callers get just View methods on it without a cast.
   */
  @NonNull
  public final android.view.View maskExpired;

  private ItemShoppingListProductGridBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout productTapArea, @NonNull android.widget.ImageView productImage, @NonNull android.widget.TextView productName, @NonNull android.widget.ImageButton checkbox, @NonNull android.view.View maskExpired) {
    this.rootView = rootView;
    this.productTapArea = productTapArea;
    this.productImage = productImage;
    this.productName = productName;
    this.checkbox = checkbox;
    this.maskExpired = maskExpired;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListProductGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListProductGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here keeps inflate from attaching; addView below attaches instead, and with
    // attachToParent true a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_shopping_list_product_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListProductGridBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a FrameLayout, before any lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.LinearLayout productTapArea = rootView.findViewById(R.id.product_tap_area);
    if (productTapArea == null) {
      throw new NullPointerException("Missing required view with ID: product_tap_area");
    }
    android.widget.ImageView productImage = rootView.findViewById(R.id.product_image);
    if (productImage == null) {
      throw new NullPointerException("Missing required view with ID: product_image");
    }
    android.widget.TextView productName = rootView.findViewById(R.id.product_name);
    if (productName == null) {
      throw new NullPointerException("Missing required view with ID: product_name");
    }
    android.widget.ImageButton checkbox = rootView.findViewById(R.id.checkbox);
    if (checkbox == null) {
      throw new NullPointerException("Missing required view with ID: checkbox");
    }
    android.view.View maskExpired = rootView.findViewById(R.id.mask_expired);
    if (maskExpired == null) {
      throw new NullPointerException("Missing required view with ID: mask_expired");
    }
    return new ItemShoppingListProductGridBinding(rootView, productTapArea, productImage, productName, checkbox, maskExpired);
  }
}
