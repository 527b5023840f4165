/*
 * Wraps a FrameLayout row and exposes the ImageView inside it. Creation always runs through bind,
 * which checks that the image view exists before the private constructor is called, so the public
 * field is set on every instance.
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
 * Binds item_product_detail_image: the picture of the product.
 */
public final class ItemProductDetailImageBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView productDetailsImage;

  private ItemProductDetailImageBinding(@NonNull android.widget.FrameLayout rootView, android.widget.ImageView productDetailsImage) {
    this.rootView = rootView;
    this.productDetailsImage = productDetailsImage;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With parent passed and attach false, layout params come from parent while attaching stays in
    // the addView branch.
    View root = inflater.inflate(R.layout.item_product_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailImageBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // The lookup covers the root and its whole subtree; a missing product_details_image id throws
    // NullPointerException naming that id.
    android.widget.ImageView productDetailsImage = rootView.findViewById(R.id.product_details_image);
    if (productDetailsImage == null) {
      throw new NullPointerException("Missing required view with ID: product_details_image");
    }
    return new ItemProductDetailImageBinding(rootView, productDetailsImage);
  }
}
