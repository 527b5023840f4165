/*
 * Wraps an inflated item_search_gib view tree so callers reach its ten child views through typed
 * final fields instead of repeated lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an existing root to bind directly. bind
 * looks up each ID under the root in field order and fails on the first missing one. It wraps the
 * three included sub-layouts in their own binding classes, and only then calls the private
 * constructor, so an instance never exists with a null field.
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
 * Binds item_search_gib: a product card of the search (image, sponsored badge, name, prices, retailer, distance).
 */
public final class ItemSearchGibBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A nested binding rather than a raw view; the included layout's children are reached through
   * its own fields.
   */
  @NonNull
  public final IncludeSearchGibImageBinding gibImageLayout;
  @NonNull
  public final IncludeSearchSponsoredBadgeBinding sponsoredBadgeLayout;
  @NonNull
  public final android.widget.TextView gibName;
  @NonNull
  public final android.widget.TextView gibDiscountedPrice;
  @NonNull
  public final android.widget.TextView gibOriginalPrice;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout retailerLayout;
  /**
   * bind finds the view with ID retailer_logo by searching the whole tree from the root, so the
   * lookup does not depend on whether it sits inside retailerLayout.
   */
  @NonNull
  public final IncludeRetailerLogoBinding retailerLogo;
  @NonNull
  public final android.widget.TextView retailerName;
  @NonNull
  public final android.widget.TextView distance;
  /**
   * Typed as a plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final android.view.View sponsoredSeparator;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ItemSearchGibBinding(@NonNull android.widget.LinearLayout rootView, @NonNull IncludeSearchGibImageBinding gibImageLayout, @NonNull IncludeSearchSponsoredBadgeBinding sponsoredBadgeLayout, @NonNull android.widget.TextView gibName, @NonNull android.widget.TextView gibDiscountedPrice, @NonNull android.widget.TextView gibOriginalPrice, @NonNull androidx.constraintlayout.widget.ConstraintLayout retailerLayout, @NonNull IncludeRetailerLogoBinding retailerLogo, @NonNull android.widget.TextView retailerName, @NonNull android.widget.TextView distance, @NonNull android.view.View sponsoredSeparator) {
    this.rootView = rootView;
    this.gibImageLayout = gibImageLayout;
    this.sponsoredBadgeLayout = sponsoredBadgeLayout;
    this.gibName = gibName;
    this.gibDiscountedPrice = gibDiscountedPrice;
    this.gibOriginalPrice = gibOriginalPrice;
    this.retailerLayout = retailerLayout;
    this.retailerLogo = retailerLogo;
    this.retailerName = retailerName;
    this.distance = distance;
    this.sponsoredSeparator = sponsoredSeparator;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are generated from the root's layout_*
   * attributes; use the three-argument form when the target container is known.
   */
  @NonNull
  public static ItemSearchGibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemSearchGibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so inflate returns the new root rather than parent; with true it
    // would return parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.item_search_gib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGibBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout, for example when handed a child
    // of the card instead of its root.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // findViewById searches the root and all its descendants and returns the first match, so a
    // duplicated ID binds whichever view the traversal reaches first.
    View gibImageLayoutView = rootView.findViewById(R.id.gib_image_layout);
    if (gibImageLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: gib_image_layout");
    }
    // The found view is the root of the included layout and is handed to the nested binding's
    // bind.
    IncludeSearchGibImageBinding gibImageLayout = IncludeSearchGibImageBinding.bind(gibImageLayoutView);
    View sponsoredBadgeLayoutView = rootView.findViewById(R.id.sponsored_badge_layout);
    if (sponsoredBadgeLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: sponsored_badge_layout");
    }
    IncludeSearchSponsoredBadgeBinding sponsoredBadgeLayout = IncludeSearchSponsoredBadgeBinding.bind(sponsoredBadgeLayoutView);
    android.widget.TextView gibName = rootView.findViewById(R.id.gib_name);
    if (gibName == null) {
      throw new NullPointerException("Missing required view with ID: gib_name");
    }
    android.widget.TextView gibDiscountedPrice = rootView.findViewById(R.id.gib_discounted_price);
    if (gibDiscountedPrice == null) {
      throw new NullPointerException("Missing required view with ID: gib_discounted_price");
    }
    android.widget.TextView gibOriginalPrice = rootView.findViewById(R.id.gib_original_price);
    if (gibOriginalPrice == null) {
      throw new NullPointerException("Missing required view with ID: gib_original_price");
    }
    androidx.constraintlayout.widget.ConstraintLayout retailerLayout = rootView.findViewById(R.id.retailer_layout);
    if (retailerLayout == null) {
      throw new NullPointerException("Missing required view with ID: retailer_layout");
    }
    View retailerLogoView = rootView.findViewById(R.id.retailer_logo);
    if (retailerLogoView == null) {
      throw new NullPointerException("Missing required view with ID: retailer_logo");
    }
    IncludeRetailerLogoBinding retailerLogo = IncludeRetailerLogoBinding.bind(retailerLogoView);
    android.widget.TextView retailerName = rootView.findViewById(R.id.retailer_name);
    if (retailerName == null) {
      throw new NullPointerException("Missing required view with ID: retailer_name");
    }
    android.widget.TextView distance = rootView.findViewById(R.id.distance);
    if (distance == null) {
      throw new NullPointerException("Missing required view with ID: distance");
    }
    android.view.View sponsoredSeparator = rootView.findViewById(R.id.sponsored_separator);
    if (sponsoredSeparator == null) {
      throw new NullPointerException("Missing required view with ID: sponsored_separator");
    }
    return new ItemSearchGibBinding(rootView, gibImageLayout, sponsoredBadgeLayout, gibName, gibDiscountedPrice, gibOriginalPrice, retailerLayout, retailerLogo, retailerName, distance, sponsoredSeparator);
  }
}
