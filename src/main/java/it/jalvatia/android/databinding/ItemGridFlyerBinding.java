/*
 * Collects typed references for a flyer cell used in grids and carousels. inflate builds
 * R.layout.item_grid_flyer, and bind reuses its root as itemFlyerRoot and finds the cover
 * ConstraintLayout. It then wraps three included layouts, the cover, the expiration and the info
 * block, in their own bindings. Each lookup is checked in order and aborts with a
 * NullPointerException naming the missing ID, so the private constructor only receives complete
 * data.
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
 * Binds item_grid_flyer: flyer cell of the grids and carousels.
 */
public final class ItemGridFlyerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root again instead of looking it up.
   */
  @NonNull
  public final android.widget.LinearLayout itemFlyerRoot;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout itemFlyerCoverLayout;
  /**
   * Nested ItemFlyerCoverBinding over the included cover view; the cover's inner views belong to
   * that binding.
   */
  @NonNull
  public final ItemFlyerCoverBinding itemFlyerCoverInclude;
  /**
   * A nested IncludeFlyerExpirationBinding despite the Text suffix, built from the view with ID
   * item_flyer_expiration_text.
   */
  @NonNull
  public final IncludeFlyerExpirationBinding itemFlyerExpirationText;
  @NonNull
  public final IncludeFlyerInfoBinding flyerInfoLayoutInclude;

  /**
   * Private; bind guarantees that every argument is non-null before calling it.
   */
  private ItemGridFlyerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemFlyerRoot, @NonNull androidx.constraintlayout.widget.ConstraintLayout itemFlyerCoverLayout, @NonNull ItemFlyerCoverBinding itemFlyerCoverInclude, @NonNull IncludeFlyerExpirationBinding itemFlyerExpirationText, @NonNull IncludeFlyerInfoBinding flyerInfoLayoutInclude) {
    this.rootView = rootView;
    this.itemFlyerRoot = itemFlyerRoot;
    this.itemFlyerCoverLayout = itemFlyerCoverLayout;
    this.itemFlyerCoverInclude = itemFlyerCoverInclude;
    this.itemFlyerExpirationText = itemFlyerExpirationText;
    this.flyerInfoLayoutInclude = flyerInfoLayoutInclude;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridFlyerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the cell root; a true attachToParent requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_grid_flyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridFlyerBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the root is a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemFlyerRoot = (android.widget.LinearLayout) rootView;
    // Lookups run in a fixed order: cover layout, cover include, expiration include, info include;
    // the first missing one is named in the exception.
    androidx.constraintlayout.widget.ConstraintLayout itemFlyerCoverLayout = rootView.findViewById(R.id.item_flyer_cover_layout);
    if (itemFlyerCoverLayout == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_cover_layout");
    }
    // Each include is found by its include ID before binding, so a missing include reports that ID
    // rather than one of its inner IDs.
    View itemFlyerCoverIncludeView = rootView.findViewById(R.id.item_flyer_cover_include);
    if (itemFlyerCoverIncludeView == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_cover_include");
    }
    ItemFlyerCoverBinding itemFlyerCoverInclude = ItemFlyerCoverBinding.bind(itemFlyerCoverIncludeView);
    View itemFlyerExpirationTextView = rootView.findViewById(R.id.item_flyer_expiration_text);
    if (itemFlyerExpirationTextView == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_expiration_text");
    }
    IncludeFlyerExpirationBinding itemFlyerExpirationText = IncludeFlyerExpirationBinding.bind(itemFlyerExpirationTextView);
    View flyerInfoLayoutIncludeView = rootView.findViewById(R.id.flyer_info_layout_include);
    if (flyerInfoLayoutIncludeView == null) {
      throw new NullPointerException("Missing required view with ID: flyer_info_layout_include");
    }
    IncludeFlyerInfoBinding flyerInfoLayoutInclude = IncludeFlyerInfoBinding.bind(flyerInfoLayoutIncludeView);
    // Reached only after all four lookups succeeded.
    return new ItemGridFlyerBinding(rootView, itemFlyerRoot, itemFlyerCoverLayout, itemFlyerCoverInclude, itemFlyerExpirationText, flyerInfoLayoutInclude);
  }
}
