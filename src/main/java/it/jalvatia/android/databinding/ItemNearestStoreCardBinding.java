/*
 * Binds one card of the nearest stores carousel: the cover image, an included retailer logo, the
 * name and the distance texts. bind casts the given view to LinearLayout, then looks up each view
 * in that order and throws on the first one missing. The logo is a nested layout, so its found
 * view is passed on to IncludeRetailerLogoBinding.bind. The public storeLogo field is that nested
 * binding, not a plain view.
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
 * Binds item_nearest_store_card: store card of the nearest stores carousel.
 */
public final class ItemNearestStoreCardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout itemNearestStoreCardRoot;
  @NonNull
  public final android.widget.ImageView storeCover;
  @NonNull
  public final IncludeRetailerLogoBinding storeLogo;
  @NonNull
  public final android.widget.TextView storeName;
  @NonNull
  public final android.widget.TextView storeDistance;

  /**
   * Private, so a binding exists only once bind has resolved all five parts.
   */
  private ItemNearestStoreCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemNearestStoreCardRoot, @NonNull android.widget.ImageView storeCover, @NonNull IncludeRetailerLogoBinding storeLogo, @NonNull android.widget.TextView storeName, @NonNull android.widget.TextView storeDistance) {
    this.rootView = rootView;
    this.itemNearestStoreCardRoot = itemNearestStoreCardRoot;
    this.storeCover = storeCover;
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
  public static ItemNearestStoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearestStoreCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_nearest_store_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearestStoreCardBinding bind(@NonNull View view) {
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // The same object as rootView, exposed under the root's layout id.
    android.widget.LinearLayout itemNearestStoreCardRoot = (android.widget.LinearLayout) rootView;
    android.widget.ImageView storeCover = rootView.findViewById(R.id.store_cover);
    if (storeCover == null) {
      throw new NullPointerException("Missing required view with ID: store_cover");
    }
    // Only the container of the included layout is found here. It is checked for null before
    // IncludeRetailerLogoBinding.bind receives it.
    View storeLogoView = rootView.findViewById(R.id.store_logo);
    if (storeLogoView == null) {
      throw new NullPointerException("Missing required view with ID: store_logo");
    }
    // The logo's inner views are resolved by the included layout's own binding, starting from
    // storeLogoView.
    IncludeRetailerLogoBinding storeLogo = IncludeRetailerLogoBinding.bind(storeLogoView);
    android.widget.TextView storeName = rootView.findViewById(R.id.store_name);
    if (storeName == null) {
      throw new NullPointerException("Missing required view with ID: store_name");
    }
    android.widget.TextView storeDistance = rootView.findViewById(R.id.store_distance);
    if (storeDistance == null) {
      throw new NullPointerException("Missing required view with ID: store_distance");
    }
    // Reached only when all four lookups have passed. They run in the order cover, logo, name,
    // distance, so with two views missing, the first of them in that order is the one reported.
    return new ItemNearestStoreCardBinding(rootView, itemNearestStoreCardRoot, storeCover, storeLogo, storeName, storeDistance);
  }
}
