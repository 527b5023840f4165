/*
 * Builds typed references to the views of an XL flyer cell whose root is a FrameLayout. inflate
 * produces the tree from R.layout.item_flyer_xl. bind checks nine child IDs in order and builds
 * nested bindings for the expiration and retailer-logo includes; the private constructor then
 * stores everything. itemFlyerXlRoot and the private rootView are the same object, so changes made
 * through either one affect the view that getRoot() returns. Any missing ID throws a
 * NullPointerException naming it, so a binding is never returned with a null field.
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
 * Binds item_flyer_xl: XL flyer cell (two columns).
 */
public final class ItemFlyerXlBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind stores the received view here unchanged.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Same object as rootView, not a separate child; it is public, so callers can reach the root
   * under this name.
   */
  @NonNull
  public final android.widget.FrameLayout itemFlyerXlRoot;
  @NonNull
  public final android.widget.LinearLayout itemFlyerCard;
  @NonNull
  public final android.widget.ImageView itemFlyerCover;
  /**
   * Despite its name, this is a nested IncludeFlyerExpirationBinding over an included view, not a
   * TextView; the plain TextView is itemFlyerExpiration.
   */
  @NonNull
  public final IncludeFlyerExpirationBinding itemFlyerExpirationText;
  @NonNull
  public final android.widget.TextView itemFlyerTitle;
  @NonNull
  public final android.widget.TextView itemFlyerExpiration;
  @NonNull
  public final android.widget.LinearLayout itemFlyerXlInfo;
  /**
   * Nested binding over the included logo view; the logo's inner views are resolved by its own
   * bind.
   */
  @NonNull
  public final IncludeRetailerLogoBinding itemFlyerRetailerLogo;
  @NonNull
  public final android.widget.TextView itemFlyerRetailerName;
  @NonNull
  public final android.widget.TextView itemFlyerDistance;

  /**
   * Private and called only from bind, after every argument has been checked.
   */
  private ItemFlyerXlBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemFlyerXlRoot, @NonNull android.widget.LinearLayout itemFlyerCard, @NonNull android.widget.ImageView itemFlyerCover, @NonNull IncludeFlyerExpirationBinding itemFlyerExpirationText, @NonNull android.widget.TextView itemFlyerTitle, @NonNull android.widget.TextView itemFlyerExpiration, @NonNull android.widget.LinearLayout itemFlyerXlInfo, @NonNull IncludeRetailerLogoBinding itemFlyerRetailerLogo, @NonNull android.widget.TextView itemFlyerRetailerName, @NonNull android.widget.TextView itemFlyerDistance) {
    this.rootView = rootView;
    this.itemFlyerXlRoot = itemFlyerXlRoot;
    this.itemFlyerCard = itemFlyerCard;
    this.itemFlyerCover = itemFlyerCover;
    this.itemFlyerExpirationText = itemFlyerExpirationText;
    this.itemFlyerTitle = itemFlyerTitle;
    this.itemFlyerExpiration = itemFlyerExpiration;
    this.itemFlyerXlInfo = itemFlyerXlInfo;
    this.itemFlyerRetailerLogo = itemFlyerRetailerLogo;
    this.itemFlyerRetailerName = itemFlyerRetailerName;
    this.itemFlyerDistance = itemFlyerDistance;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerXlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are generated for the FrameLayout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerXlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the cell root that bind expects;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_flyer_xl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerXlBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the root is a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // No lookup: the already-cast root is reused, so this line cannot fail once the previous cast
    // has succeeded.
    android.widget.FrameLayout itemFlyerXlRoot = (android.widget.FrameLayout) rootView;
    // The remaining views are looked up in a fixed order, and the first missing one aborts with
    // its ID in the message.
    android.widget.LinearLayout itemFlyerCard = rootView.findViewById(R.id.item_flyer_card);
    if (itemFlyerCard == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_card");
    }
    android.widget.ImageView itemFlyerCover = rootView.findViewById(R.id.item_flyer_cover);
    if (itemFlyerCover == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_cover");
    }
    // The include is located by its ID, then wrapped; if it is missing, the error names
    // item_flyer_expiration_text rather than an inner ID.
    View itemFlyerExpirationTextView = rootView.findViewById(R.id.item_flyer_expiration_text);
    if (itemFlyerExpirationTextView == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_expiration_text");
    }
    IncludeFlyerExpirationBinding itemFlyerExpirationText = IncludeFlyerExpirationBinding.bind(itemFlyerExpirationTextView);
    android.widget.TextView itemFlyerTitle = rootView.findViewById(R.id.item_flyer_title);
    if (itemFlyerTitle == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_title");
    }
    android.widget.TextView itemFlyerExpiration = rootView.findViewById(R.id.item_flyer_expiration);
    if (itemFlyerExpiration == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_expiration");
    }
    android.widget.LinearLayout itemFlyerXlInfo = rootView.findViewById(R.id.item_flyer_xl_info);
    if (itemFlyerXlInfo == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_xl_info");
    }
    View itemFlyerRetailerLogoView = rootView.findViewById(R.id.item_flyer_retailer_logo);
    if (itemFlyerRetailerLogoView == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_retailer_logo");
    }
    IncludeRetailerLogoBinding itemFlyerRetailerLogo = IncludeRetailerLogoBinding.bind(itemFlyerRetailerLogoView);
    android.widget.TextView itemFlyerRetailerName = rootView.findViewById(R.id.item_flyer_retailer_name);
    if (itemFlyerRetailerName == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_retailer_name");
    }
    android.widget.TextView itemFlyerDistance = rootView.findViewById(R.id.item_flyer_distance);
    if (itemFlyerDistance == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_distance");
    }
    // Only reached when all nine lookups succeeded, so the constructor never receives null.
    return new ItemFlyerXlBinding(rootView, itemFlyerXlRoot, itemFlyerCard, itemFlyerCover, itemFlyerExpirationText, itemFlyerTitle, itemFlyerExpiration, itemFlyerXlInfo, itemFlyerRetailerLogo, itemFlyerRetailerName, itemFlyerDistance);
  }
}
