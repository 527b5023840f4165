/*
 * Wraps a FrameLayout row and exposes the single TextView inside it. The public inflate methods
 * create the tree from the layout resource and pass it to bind, which is also the entry point for
 * a view that already exists.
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
 * Binds item_product_detail_expiration: the expiration row of the product details.
 */
public final class ItemProductDetailExpirationBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView productDetailsExpiration;

  private ItemProductDetailExpirationBinding(@NonNull android.widget.FrameLayout rootView, android.widget.TextView productDetailsExpiration) {
    this.rootView = rootView;
    this.productDetailsExpiration = productDetailsExpiration;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is this layout's
    // root; attachToParent then decides whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailExpirationBinding bind(@NonNull View view) {
    // A root that is not a FrameLayout fails here with ClassCastException, before the TextView
    // lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.TextView productDetailsExpiration = rootView.findViewById(R.id.product_details_expiration);
    if (productDetailsExpiration == null) {
      throw new NullPointerException("Missing required view with ID: product_details_expiration");
    }
    return new ItemProductDetailExpirationBinding(rootView, productDetailsExpiration);
  }
}
