/*
 * Wraps a FrameLayout row and keeps a typed reference to the DCSpannableTextView inside it, found
 * by id during bind. Inflation, optional attachment and binding run in that order, and bind
 * rejects a layout lacking that view with a NullPointerException instead of building a half-filled
 * binding.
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
 * Binds item_product_detail_disclaimer: the disclaimer closing the product details.
 */
public final class ItemProductDetailDisclaimerBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final it.jalvatia.android.ui.common.customviews.DCSpannableTextView productDetailsDisclaimer;

  private ItemProductDetailDisclaimerBinding(@NonNull android.widget.FrameLayout rootView, it.jalvatia.android.ui.common.customviews.DCSpannableTextView productDetailsDisclaimer) {
    this.rootView = rootView;
    this.productDetailsDisclaimer = productDetailsDisclaimer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; a caller who later adds the root to a container without params gets that
    // container's default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDisclaimerBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // findViewById searches the root and all its descendants, so the view may sit at any depth;
    // the result is cast to DCSpannableTextView by generic inference, so a view of another class
    // under that id fails with ClassCastException.
    it.jalvatia.android.ui.common.customviews.DCSpannableTextView productDetailsDisclaimer = rootView.findViewById(R.id.product_details_disclaimer);
    if (productDetailsDisclaimer == null) {
      throw new NullPointerException("Missing required view with ID: product_details_disclaimer");
    }
    return new ItemProductDetailDisclaimerBinding(rootView, productDetailsDisclaimer);
  }
}
