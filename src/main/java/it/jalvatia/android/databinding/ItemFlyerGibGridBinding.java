/*
 * Gives typed access to the views of one grid product cell. inflate creates the tree from
 * R.layout.item_flyer_gib_grid and passes its root to bind. bind looks up ten child views in a
 * fixed order, wraps the two included layouts in their own bindings and hands everything to the
 * private constructor. A missing ID stops the lookup with a NullPointerException naming it, so no
 * partly filled binding is returned. The object keeps no state beyond these final references into
 * the tree that getRoot() returns.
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
 * Binds item_flyer_gib_grid: one product in a grid (image, retailer logo, sale badge, name, prices, video icon, discover button, options count).
 */
public final class ItemFlyerGibGridBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot(); it is the same LinearLayout that bind received.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView flyerGibImage;
  @NonNull
  public final android.widget.ImageView flyerGibPlaceholder;
  /**
   * Nested binding built over the include_logo view; its inner children are resolved by
   * IncludeRetailerLogoBinding.bind, not here.
   */
  @NonNull
  public final IncludeRetailerLogoBinding includeLogo;
  /**
   * Nested binding over the include_flyer_expiration view, built the same way as includeLogo.
   */
  @NonNull
  public final IncludeFlyerExpirationBinding includeFlyerExpiration;
  @NonNull
  public final android.widget.ImageView flyerGibIconVideo;
  @NonNull
  public final android.widget.TextView childrenCount;
  @NonNull
  public final android.widget.TextView flyerGibName;
  @NonNull
  public final android.widget.TextView flyerGibPrice;
  @NonNull
  public final android.widget.TextView flyerGibOldPrice;
  /**
   * Typed as Button, so the assignment from findViewById in bind fails with ClassCastException if
   * the layout holds a different view class under flyer_gib_discover_button.
   */
  @NonNull
  public final android.widget.Button flyerGibDiscoverButton;

  /**
   * Private, so bind is the only entry point; every argument has already been null-checked there.
   */
  private ItemFlyerGibGridBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView flyerGibImage, @NonNull android.widget.ImageView flyerGibPlaceholder, @NonNull IncludeRetailerLogoBinding includeLogo, @NonNull IncludeFlyerExpirationBinding includeFlyerExpiration, @NonNull android.widget.ImageView flyerGibIconVideo, @NonNull android.widget.TextView childrenCount, @NonNull android.widget.TextView flyerGibName, @NonNull android.widget.TextView flyerGibPrice, @NonNull android.widget.TextView flyerGibOldPrice, @NonNull android.widget.Button flyerGibDiscoverButton) {
    this.rootView = rootView;
    this.flyerGibImage = flyerGibImage;
    this.flyerGibPlaceholder = flyerGibPlaceholder;
    this.includeLogo = includeLogo;
    this.includeFlyerExpiration = includeFlyerExpiration;
    this.flyerGibIconVideo = flyerGibIconVideo;
    this.childrenCount = childrenCount;
    this.flyerGibName = flyerGibName;
    this.flyerGibPrice = flyerGibPrice;
    this.flyerGibOldPrice = flyerGibOldPrice;
    this.flyerGibDiscoverButton = flyerGibDiscoverButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerGibGridBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into LayoutParams until a
    // container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerGibGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the cell's own root; the manual
    // addView then attaches it, and this requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_flyer_gib_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerGibGridBinding bind(@NonNull View view) {
    // ClassCastException here if the given view is not a LinearLayout; no child lookup has
    // happened yet.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // The lookups run in declaration order, and the first null aborts, so the error always names
    // the earliest missing ID in this sequence.
    android.widget.ImageView flyerGibImage = rootView.findViewById(R.id.flyer_gib_image);
    if (flyerGibImage == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_image");
    }
    android.widget.ImageView flyerGibPlaceholder = rootView.findViewById(R.id.flyer_gib_placeholder);
    if (flyerGibPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_placeholder");
    }
    View includeLogoView = rootView.findViewById(R.id.include_logo);
    if (includeLogoView == null) {
      throw new NullPointerException("Missing required view with ID: include_logo");
    }
    IncludeRetailerLogoBinding includeLogo = IncludeRetailerLogoBinding.bind(includeLogoView);
    // Each include is found by its include ID before it is bound, so a missing include reports its
    // own ID rather than one of its inner IDs.
    View includeFlyerExpirationView = rootView.findViewById(R.id.include_flyer_expiration);
    if (includeFlyerExpirationView == null) {
      throw new NullPointerException("Missing required view with ID: include_flyer_expiration");
    }
    IncludeFlyerExpirationBinding includeFlyerExpiration = IncludeFlyerExpirationBinding.bind(includeFlyerExpirationView);
    android.widget.ImageView flyerGibIconVideo = rootView.findViewById(R.id.flyer_gib_icon_video);
    if (flyerGibIconVideo == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_icon_video");
    }
    android.widget.TextView childrenCount = rootView.findViewById(R.id.children_count);
    if (childrenCount == null) {
      throw new NullPointerException("Missing required view with ID: children_count");
    }
    android.widget.TextView flyerGibName = rootView.findViewById(R.id.flyer_gib_name);
    if (flyerGibName == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_name");
    }
    android.widget.TextView flyerGibPrice = rootView.findViewById(R.id.flyer_gib_price);
    if (flyerGibPrice == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_price");
    }
    android.widget.TextView flyerGibOldPrice = rootView.findViewById(R.id.flyer_gib_old_price);
    if (flyerGibOldPrice == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_old_price");
    }
    android.widget.Button flyerGibDiscoverButton = rootView.findViewById(R.id.flyer_gib_discover_button);
    if (flyerGibDiscoverButton == null) {
      throw new NullPointerException("Missing required view with ID: flyer_gib_discover_button");
    }
    // Reached only when all ten lookups succeeded, so every field marked NonNull really holds a
    // view.
    return new ItemFlyerGibGridBinding(rootView, flyerGibImage, flyerGibPlaceholder, includeLogo, includeFlyerExpiration, flyerGibIconVideo, childrenCount, flyerGibName, flyerGibPrice, flyerGibOldPrice, flyerGibDiscoverButton);
  }
}
