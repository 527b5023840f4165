/*
 * Resolves the views of an XL flyer cell with a custom cover and keeps them as final fields. bind
 * receives the root that inflate produces from R.layout.item_flyer_xl_custom and reuses it as
 * itemFlyerXlCustomRoot. It then finds the cover frame and two image views, and wraps the parallax
 * and info includes in their own bindings. Lookups run in a fixed order, and the first missing ID
 * aborts with a NullPointerException, so the private constructor only ever receives non-null
 * views.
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
 * Binds item_flyer_xl_custom: XL flyer cell with a custom cover.
 */
public final class ItemFlyerXlCustomBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Same object as rootView, kept as a second public name for the root.
   */
  @NonNull
  public final android.widget.LinearLayout itemFlyerXlCustomRoot;
  @NonNull
  public final android.widget.FrameLayout itemFlyerXlCustomCoverFrame;
  @NonNull
  public final android.widget.ImageView flyerCoverPlaceholder;
  @NonNull
  public final android.widget.ImageView itemFlyerCover;
  /**
   * Nested binding over the included parallax view; its children are resolved by
   * IncludeFlyerCoverParallaxBinding.bind.
   */
  @NonNull
  public final IncludeFlyerCoverParallaxBinding flyerCoverParallax;
  /**
   * Nested binding over the included info view, built after the parallax include.
   */
  @NonNull
  public final IncludeFlyerInfoBinding flyerInfoLayout;

  /**
   * Private, so bind is the only path, and its checks guarantee non-null arguments.
   */
  private ItemFlyerXlCustomBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemFlyerXlCustomRoot, @NonNull android.widget.FrameLayout itemFlyerXlCustomCoverFrame, @NonNull android.widget.ImageView flyerCoverPlaceholder, @NonNull android.widget.ImageView itemFlyerCover, @NonNull IncludeFlyerCoverParallaxBinding flyerCoverParallax, @NonNull IncludeFlyerInfoBinding flyerInfoLayout) {
    this.rootView = rootView;
    this.itemFlyerXlCustomRoot = itemFlyerXlCustomRoot;
    this.itemFlyerXlCustomCoverFrame = itemFlyerXlCustomCoverFrame;
    this.flyerCoverPlaceholder = flyerCoverPlaceholder;
    this.itemFlyerCover = itemFlyerCover;
    this.flyerCoverParallax = flyerCoverParallax;
    this.flyerInfoLayout = flyerInfoLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerXlCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerXlCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the cell root as the return value; an attachToParent of true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_flyer_xl_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerXlCustomBinding bind(@NonNull View view) {
    // Fails with ClassCastException unless the root is a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemFlyerXlCustomRoot = (android.widget.LinearLayout) rootView;
    // Checked in order: cover frame, placeholder, cover, parallax include, info include; the first
    // absent one is the one reported.
    android.widget.FrameLayout itemFlyerXlCustomCoverFrame = rootView.findViewById(R.id.item_flyer_xl_custom_cover_frame);
    if (itemFlyerXlCustomCoverFrame == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_xl_custom_cover_frame");
    }
    android.widget.ImageView flyerCoverPlaceholder = rootView.findViewById(R.id.flyer_cover_placeholder);
    if (flyerCoverPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: flyer_cover_placeholder");
    }
    android.widget.ImageView itemFlyerCover = rootView.findViewById(R.id.item_flyer_cover);
    if (itemFlyerCover == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_cover");
    }
    // The include root is found by ID before binding, so a missing include reports
    // flyer_cover_parallax itself.
    View flyerCoverParallaxView = rootView.findViewById(R.id.flyer_cover_parallax);
    if (flyerCoverParallaxView == null) {
      throw new NullPointerException("Missing required view with ID: flyer_cover_parallax");
    }
    IncludeFlyerCoverParallaxBinding flyerCoverParallax = IncludeFlyerCoverParallaxBinding.bind(flyerCoverParallaxView);
    View flyerInfoLayoutView = rootView.findViewById(R.id.flyer_info_layout);
    if (flyerInfoLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: flyer_info_layout");
    }
    IncludeFlyerInfoBinding flyerInfoLayout = IncludeFlyerInfoBinding.bind(flyerInfoLayoutView);
    return new ItemFlyerXlCustomBinding(rootView, itemFlyerXlCustomRoot, itemFlyerXlCustomCoverFrame, flyerCoverPlaceholder, itemFlyerCover, flyerCoverParallax, flyerInfoLayout);
  }
}
