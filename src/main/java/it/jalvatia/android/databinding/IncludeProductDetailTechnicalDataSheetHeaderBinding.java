/*
 * Wraps the technical data sheet header, a LinearLayout, and exposes its arrow ImageView. Either
 * inflate overload builds the views and hands the root to bind. bind is also the entry point for
 * views already in a hierarchy. A returned instance never holds a null arrow.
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
 * Binds include_product_detail_technical_data_sheet_header: the expandable technical data sheet header.
 */
public final class IncludeProductDetailTechnicalDataSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView technicalDataSheetHeaderArrow;

  private IncludeProductDetailTechnicalDataSheetHeaderBinding(@NonNull android.widget.LinearLayout rootView, android.widget.ImageView technicalDataSheetHeaderArrow) {
    this.rootView = rootView;
    this.technicalDataSheetHeaderArrow = technicalDataSheetHeaderArrow;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailTechnicalDataSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailTechnicalDataSheetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout params from it. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_product_detail_technical_data_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailTechnicalDataSheetHeaderBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the view is a LinearLayout. findViewById also tests the
    // root itself, not only its descendants.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.ImageView technicalDataSheetHeaderArrow = rootView.findViewById(R.id.technical_data_sheet_header_arrow);
    if (technicalDataSheetHeaderArrow == null) {
      throw new NullPointerException("Missing required view with ID: technical_data_sheet_header_arrow");
    }
    return new IncludeProductDetailTechnicalDataSheetHeaderBinding(rootView, technicalDataSheetHeaderArrow);
  }
}
