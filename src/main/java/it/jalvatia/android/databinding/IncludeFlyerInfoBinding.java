/*
 * Binds the flyer info layout to typed fields: a retailer logo sub-binding plus a LinearLayout of
 * texts holding the name and the distance. inflate creates the layout and calls bind. bind
 * searches from the given view without casting it, so it accepts the inflated root or an included
 * view alike. It throws NullPointerException on the first of its four ids that is absent.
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
 * Binds include_flyer_info: retailer logo, name and distance under a flyer cover. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class IncludeFlyerInfoBinding implements ViewBinding {
  /**
   * Kept as a plain View, since bind never needs a specific root type.
   */
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final IncludeRetailerLogoBinding itemFlyerRetailerLogo;
  @NonNull
  public final android.widget.LinearLayout itemFlyerInfoTexts;
  @NonNull
  public final android.widget.TextView itemFlyerRetailerName;
  @NonNull
  public final android.widget.TextView itemFlyerDistance;

  /**
   * Private; bind supplies each argument only after its null check.
   */
  private IncludeFlyerInfoBinding(@NonNull android.view.View rootView, @NonNull IncludeRetailerLogoBinding itemFlyerRetailerLogo, @NonNull android.widget.LinearLayout itemFlyerInfoTexts, @NonNull android.widget.TextView itemFlyerRetailerName, @NonNull android.widget.TextView itemFlyerDistance) {
    this.rootView = rootView;
    this.itemFlyerRetailerLogo = itemFlyerRetailerLogo;
    this.itemFlyerInfoTexts = itemFlyerInfoTexts;
    this.itemFlyerRetailerName = itemFlyerRetailerName;
    this.itemFlyerDistance = itemFlyerDistance;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlyerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlyerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, a non-null parent is required or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_flyer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlyerInfoBinding bind(@NonNull View view) {
    android.view.View rootView = view;
    // findViewById also tests rootView itself; if rootView is not a ViewGroup, only its own id can
    // match.
    View itemFlyerRetailerLogoView = rootView.findViewById(R.id.item_flyer_retailer_logo);
    if (itemFlyerRetailerLogoView == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_retailer_logo");
    }
    // The found view becomes the root handed to the nested logo binding, so this field wraps that
    // subtree rather than being a view itself.
    IncludeRetailerLogoBinding itemFlyerRetailerLogo = IncludeRetailerLogoBinding.bind(itemFlyerRetailerLogoView);
    // Checked after the logo, so a layout missing both reports item_flyer_retailer_logo first.
    android.widget.LinearLayout itemFlyerInfoTexts = rootView.findViewById(R.id.item_flyer_info_texts);
    if (itemFlyerInfoTexts == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_info_texts");
    }
    android.widget.TextView itemFlyerRetailerName = rootView.findViewById(R.id.item_flyer_retailer_name);
    if (itemFlyerRetailerName == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_retailer_name");
    }
    // A view at this id that is not a TextView throws ClassCastException at this assignment
    // instead.
    android.widget.TextView itemFlyerDistance = rootView.findViewById(R.id.item_flyer_distance);
    if (itemFlyerDistance == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_distance");
    }
    // All four lookups have passed, so every field of the new instance is non-null.
    return new IncludeFlyerInfoBinding(rootView, itemFlyerRetailerLogo, itemFlyerInfoTexts, itemFlyerRetailerName, itemFlyerDistance);
  }
}
