/*
 * Wraps the sale badge layout, whose root is itself a TextView with no bound children, so
 * getRoot() is the only handle on it.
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
 * Binds include_product_detail_preview_expiration: the sale badge of the product preview.
 */
public final class IncludeProductDetailPreviewExpirationBinding implements ViewBinding {
  @NonNull
  private final android.widget.TextView rootView;

  private IncludeProductDetailPreviewExpirationBinding(@NonNull android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailPreviewExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailPreviewExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params. attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.include_product_detail_preview_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailPreviewExpirationBinding bind(@NonNull View view) {
    // bind never fails on a missing view; it throws only ClassCastException when the view is not a
    // TextView.
    android.widget.TextView rootView = (android.widget.TextView) view;
    return new IncludeProductDetailPreviewExpirationBinding(rootView);
  }
}
