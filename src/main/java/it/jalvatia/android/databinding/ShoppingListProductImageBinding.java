/*
 * Exposes the product image and the discount-percentage label of a shopping-list product, both
 * inside a FrameLayout root. inflate creates the layout and passes it to bind, which casts the
 * root and finds the image and then the label, throwing NullPointerException naming the first one
 * missing.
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
 * Binds shopping_list_product_image: the image and discount flag of a shopping-list product.
 */
public final class ShoppingListProductImageBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView productImage;

  /**
   * Label for the product's percentage; it sits in the same FrameLayout as the image.
   */
  @NonNull
  public final android.widget.TextView itemProductPercentage;

  private ShoppingListProductImageBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView productImage, @NonNull android.widget.TextView itemProductPercentage) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.itemProductPercentage = itemProductPercentage;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListProductImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout parameters only; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.shopping_list_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListProductImageBinding bind(@NonNull View view) {
    // ClassCastException if the view is not a FrameLayout, before either lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // Checked first, so a layout missing both views reports product_image.
    android.widget.ImageView productImage = rootView.findViewById(R.id.product_image);
    if (productImage == null) {
      throw new NullPointerException("Missing required view with ID: product_image");
    }
    // Must be a TextView; another view type under item_product_percentage makes this assignment
    // throw ClassCastException.
    android.widget.TextView itemProductPercentage = rootView.findViewById(R.id.item_product_percentage);
    if (itemProductPercentage == null) {
      throw new NullPointerException("Missing required view with ID: item_product_percentage");
    }
    // Built only when both lookups returned views, matching the @NonNull fields.
    return new ShoppingListProductImageBinding(rootView, productImage, itemProductPercentage);
  }
}
