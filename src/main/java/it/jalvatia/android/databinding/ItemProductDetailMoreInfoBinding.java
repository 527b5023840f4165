/*
 * Binds a FrameLayout row whose content is one nested container, found by id and wrapped as an
 * IncludeRetailerMoreInfoBinding. The outer binding does no lookups beyond that container;
 * anything inside it is left to the nested binding.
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
 * Binds item_product_detail_more_info: the retailer's "more info" row of the product details.
 */
public final class ItemProductDetailMoreInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final IncludeRetailerMoreInfoBinding retailerMoreInfoContainer;

  private ItemProductDetailMoreInfoBinding(@NonNull android.widget.FrameLayout rootView, IncludeRetailerMoreInfoBinding retailerMoreInfoContainer) {
    this.rootView = rootView;
    this.retailerMoreInfoContainer = retailerMoreInfoContainer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; adding the view is the separate addView step, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_detail_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailMoreInfoBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    View retailerMoreInfoContainerRoot = rootView.findViewById(R.id.retailer_more_info_container);
    // A missing container throws here, before the nested bind is ever called, and the message
    // names the missing id.
    if (retailerMoreInfoContainerRoot == null) {
      throw new NullPointerException("Missing required view with ID: retailer_more_info_container");
    }
    IncludeRetailerMoreInfoBinding retailerMoreInfoContainer = IncludeRetailerMoreInfoBinding.bind(retailerMoreInfoContainerRoot);
    return new ItemProductDetailMoreInfoBinding(rootView, retailerMoreInfoContainer);
  }
}
