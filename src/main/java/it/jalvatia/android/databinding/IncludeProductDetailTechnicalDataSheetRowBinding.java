/*
 * Wraps one attribute row of the data sheet: a LinearLayout holding a key TextView and a value
 * TextView. bind checks the key and then the value, throwing on the first one absent, so both
 * fields are set on every returned instance.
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
 * Binds include_product_detail_technical_data_sheet_row: one attribute of the technical data sheet.
 */
public final class IncludeProductDetailTechnicalDataSheetRowBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView dataSheetRowKey;

  @NonNull
  public final android.widget.TextView dataSheetRowValue;

  private IncludeProductDetailTechnicalDataSheetRowBinding(@NonNull android.widget.LinearLayout rootView, android.widget.TextView dataSheetRowKey, android.widget.TextView dataSheetRowValue) {
    this.rootView = rootView;
    this.dataSheetRowKey = dataSheetRowKey;
    this.dataSheetRowValue = dataSheetRowValue;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailTechnicalDataSheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailTechnicalDataSheetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params for the root. With attachToParent true it must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_product_detail_technical_data_sheet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailTechnicalDataSheetRowBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView dataSheetRowKey = rootView.findViewById(R.id.data_sheet_row_key);
    if (dataSheetRowKey == null) {
      throw new NullPointerException("Missing required view with ID: data_sheet_row_key");
    }
    // The value is looked up only after the key is found, so when both are missing the error names
    // the key.
    android.widget.TextView dataSheetRowValue = rootView.findViewById(R.id.data_sheet_row_value);
    if (dataSheetRowValue == null) {
      throw new NullPointerException("Missing required view with ID: data_sheet_row_value");
    }
    return new IncludeProductDetailTechnicalDataSheetRowBinding(rootView, dataSheetRowKey, dataSheetRowValue);
  }
}
