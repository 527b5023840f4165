/*
 * Binds a LinearLayout holding a title, a price and an original price TextView, plus an optional
 * nested block bound through IncludeFlyerExpirationBinding. The three text views are mandatory and
 * bind throws if any is missing, whereas the nested block is looked up without a check and stored
 * as null when absent, so one binding class serves layouts with or without it.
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
 * Binds item_product_detail_header: the title and prices of the product details.
 */
public final class ItemProductDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView productDetailsTitle;

  @NonNull
  public final android.widget.TextView productDetailsPrice;

  @NonNull
  public final android.widget.TextView productDetailsOriginalPrice;

  /**
   * Null when the inflated layout has no view with the item_flyer_expiration id; callers must
   * check before use.
   */
  @Nullable
  public final IncludeFlyerExpirationBinding itemFlyerExpiration;

  private ItemProductDetailHeaderBinding(@NonNull android.widget.LinearLayout rootView, android.widget.TextView productDetailsTitle, android.widget.TextView productDetailsPrice, android.widget.TextView productDetailsOriginalPrice, IncludeFlyerExpirationBinding itemFlyerExpiration) {
    this.rootView = rootView;
    this.productDetailsTitle = productDetailsTitle;
    this.productDetailsPrice = productDetailsPrice;
    this.productDetailsOriginalPrice = productDetailsOriginalPrice;
    this.itemFlyerExpiration = itemFlyerExpiration;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is what bind receives; attach
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailHeaderBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // Lookups run in order title, price, original price, and the first one missing stops bind with
    // a NullPointerException naming its id.
    android.widget.TextView productDetailsTitle = rootView.findViewById(R.id.product_details_title);
    if (productDetailsTitle == null) {
      throw new NullPointerException("Missing required view with ID: product_details_title");
    }
    android.widget.TextView productDetailsPrice = rootView.findViewById(R.id.product_details_price);
    if (productDetailsPrice == null) {
      throw new NullPointerException("Missing required view with ID: product_details_price");
    }
    android.widget.TextView productDetailsOriginalPrice = rootView.findViewById(R.id.product_details_original_price);
    if (productDetailsOriginalPrice == null) {
      throw new NullPointerException("Missing required view with ID: product_details_original_price");
    }
    View itemFlyerExpirationRoot = rootView.findViewById(R.id.item_flyer_expiration);
    // Unlike the other lookups, a missing root here is not an error: with no view found the nested
    // bind is skipped and null is stored, and when found the nested binding is built from that
    // view.
    IncludeFlyerExpirationBinding itemFlyerExpiration = itemFlyerExpirationRoot != null ? IncludeFlyerExpirationBinding.bind(itemFlyerExpirationRoot) : null;
    return new ItemProductDetailHeaderBinding(rootView, productDetailsTitle, productDetailsPrice, productDetailsOriginalPrice, itemFlyerExpiration);
  }
}
