/*
 * Binds the story bubble of the nearest stores carousel: an included retailer logo, a name and a
 * distance. It works like the store card binding, without the cover image. bind casts the view to
 * LinearLayout and checks each view in order. The logo container is wrapped with
 * IncludeRetailerLogoBinding.bind, so storeLogo is a nested binding.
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
 * Binds item_nearest_store_story: store bubble of the nearest stores carousel.
 */
public final class ItemNearestStoreStoryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout itemNearestStoreStoryRoot;
  @NonNull
  public final IncludeRetailerLogoBinding storeLogo;
  @NonNull
  public final android.widget.TextView storeName;
  @NonNull
  public final android.widget.TextView storeDistance;

  /**
   * Private, so all instances come from bind after every lookup has passed.
   */
  private ItemNearestStoreStoryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemNearestStoreStoryRoot, @NonNull IncludeRetailerLogoBinding storeLogo, @NonNull android.widget.TextView storeName, @NonNull android.widget.TextView storeDistance) {
    this.rootView = rootView;
    this.itemNearestStoreStoryRoot = itemNearestStoreStoryRoot;
    this.storeLogo = storeLogo;
    this.storeName = storeName;
    this.storeDistance = storeDistance;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearestStoreStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearestStoreStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. The optional addView below requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.item_nearest_store_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearestStoreStoryBinding bind(@NonNull View view) {
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // The same object as rootView, exposed under the root's layout id.
    android.widget.LinearLayout itemNearestStoreStoryRoot = (android.widget.LinearLayout) rootView;
    // The logo container must be found and checked before it is handed to the nested binding.
    View storeLogoView = rootView.findViewById(R.id.store_logo);
    if (storeLogoView == null) {
      throw new NullPointerException("Missing required view with ID: store_logo");
    }
    // The included layout resolves its own inner views, starting from storeLogoView.
    IncludeRetailerLogoBinding storeLogo = IncludeRetailerLogoBinding.bind(storeLogoView);
    android.widget.TextView storeName = rootView.findViewById(R.id.store_name);
    if (storeName == null) {
      throw new NullPointerException("Missing required view with ID: store_name");
    }
    android.widget.TextView storeDistance = rootView.findViewById(R.id.store_distance);
    if (storeDistance == null) {
      throw new NullPointerException("Missing required view with ID: store_distance");
    }
    // Lookups run logo, name, distance, so the first missing view in that order stops bind with
    // its literal id name.
    return new ItemNearestStoreStoryBinding(rootView, itemNearestStoreStoryRoot, storeLogo, storeName, storeDistance);
  }
}
