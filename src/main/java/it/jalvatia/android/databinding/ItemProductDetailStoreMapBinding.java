/*
 * Wraps a FrameLayout row and exposes the Google Maps MapView inside it. bind finds the MapView by
 * id and refuses to build a binding without it; the binding only locates the view and calls none
 * of the MapView lifecycle methods, so the lifecycle forwarding the map needs is done by whatever
 * uses this binding.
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
 * Binds item_product_detail_store_map: the map of the nearest store.
 */
public final class ItemProductDetailStoreMapBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.google.android.gms.maps.MapView productDetailsStoreMap;

  private ItemProductDetailStoreMapBinding(@NonNull android.widget.FrameLayout rootView, com.google.android.gms.maps.MapView productDetailsStoreMap) {
    this.rootView = rootView;
    this.productDetailsStoreMap = productDetailsStoreMap;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the MapView exists after this, but this call does not
    // invoke its onCreate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailStoreMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailStoreMapBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // A missing product_details_store_map throws NullPointerException naming the id; a view of
    // another class under it fails the inferred cast instead.
    com.google.android.gms.maps.MapView productDetailsStoreMap = rootView.findViewById(R.id.product_details_store_map);
    if (productDetailsStoreMap == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_map");
    }
    return new ItemProductDetailStoreMapBinding(rootView, productDetailsStoreMap);
  }
}
