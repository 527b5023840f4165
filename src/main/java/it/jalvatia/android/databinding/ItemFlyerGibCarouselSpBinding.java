/*
 * Wraps one inflated product-carousel row so callers reach its views through final fields instead
 * of repeated lookups. Control runs inflate, then bind, then the private constructor. inflate
 * builds the view tree from R.layout.item_flyer_gib_carousel_sp. bind resolves every child by ID
 * and checks it, and the constructor only stores the results. The retailer logo is itself a nested
 * binding, made by IncludeRetailerLogoBinding.bind on the included view. Once built, the object
 * holds no other state, and every field points into the same view tree that getRoot() returns.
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
 * Binds item_flyer_gib_carousel_sp: one product of a product carousel (image, retailer logo, discount, name, prices).
 */
public final class ItemFlyerGibCarouselSpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which the ViewBinding interface requires; it
   * is the very view that was passed to bind.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView flyerGibImage;
  @NonNull
  public final android.widget.ImageView flyerGibPlaceholder;
  /**
   * Nested binding for the included logo layout, so the logo's own views are reached through that
   * binding's fields rather than through this class.
   */
  @NonNull
  public final IncludeRetailerLogoBinding layoutGibLogo;
  @NonNull
  public final android.widget.TextView flyerGibDiscountPercent;
  @NonNull
  public final android.widget.TextView flyerGibName;
  @NonNull
  public final android.widget.TextView flyerGibPrice;
  @NonNull
  public final android.widget.TextView flyerGibOriginalPrice;

  /**
   * Private, so bind is the only way to obtain an instance; it relies on bind having null-checked
   * every argument before the call.
   */
  private ItemFlyerGibCarouselSpBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView flyerGibImage, @NonNull android.widget.ImageView flyerGibPlaceholder, @NonNull IncludeRetailerLogoBinding layoutGibLogo, @NonNull android.widget.TextView flyerGibDiscountPercent, @NonNull android.widget.TextView flyerGibName, @NonNull android.widget.TextView flyerGibPrice, @NonNull android.widget.TextView flyerGibOriginalPrice) {
    this.rootView = rootView;
    this.flyerGibImage = flyerGibImage;
    this.flyerGibPlaceholder = flyerGibPlaceholder;
    this.layoutGibLogo = layoutGibLogo;
    this.flyerGibDiscountPercent = flyerGibDiscountPercent;
    this.flyerGibName = flyerGibName;
    this.flyerGibPrice = flyerGibPrice;
    this.flyerGibOriginalPrice = flyerGibOriginalPrice;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerGibCarouselSpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container; a caller that
    // adds it to a parent later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerGibCarouselSpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes attachToRoot false, so LayoutInflater returns the layout's own root rather
    // than parent, while a non-null parent still supplies LayoutParams. With attachToParent true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_flyer_gib_carousel_sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerGibCarouselSpBinding bind(@NonNull View view) {
    // The cast throws ClassCastException unless the view is a LinearLayout, so bind only accepts
    // this layout's root.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // findViewById searches the root and its descendants. The views are checked in this fixed
    // order, so the exception names the first missing ID; for example, with both image views
    // absent it reports flyer_gib_image, not flyer_gib_placeholder.
    android.widget.ImageView flyerGibImage = rootView.findViewById(R.id.flyer_gib_image);
    if (flyerGibImage == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_image");
    }
    android.widget.ImageView flyerGibPlaceholder = rootView.findViewById(R.id.flyer_gib_placeholder);
    if (flyerGibPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_placeholder");
    }
    View layoutGibLogoView = rootView.findViewById(R.id.layout_gib_logo);
    if (layoutGibLogoView == null) {
      throw new NullPointerException("Missing required view with ID: layout_gib_logo");
    }
    // The include's root is first located by its own ID and only then handed to the nested
    // binding, which resolves the logo's children.
    IncludeRetailerLogoBinding layoutGibLogo = IncludeRetailerLogoBinding.bind(layoutGibLogoView);
    android.widget.TextView flyerGibDiscountPercent = rootView.findViewById(R.id.flyer_gib_discount_percent);
    if (flyerGibDiscountPercent == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_discount_percent");
    }
    android.widget.TextView flyerGibName = rootView.findViewById(R.id.flyer_gib_name);
    if (flyerGibName == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_name");
    }
    android.widget.TextView flyerGibPrice = rootView.findViewById(R.id.flyer_gib_price);
    if (flyerGibPrice == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_price");
    }
    android.widget.TextView flyerGibOriginalPrice = rootView.findViewById(R.id.flyer_gib_original_price);
    if (flyerGibOriginalPrice == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_original_price");
    }
    return new ItemFlyerGibCarouselSpBinding(rootView, flyerGibImage, flyerGibPlaceholder, layoutGibLogo, flyerGibDiscountPercent, flyerGibName, flyerGibPrice, flyerGibOriginalPrice);
  }
}
