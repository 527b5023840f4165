/*
 * Binds a FrameLayout row that wraps one nested technical data row, exposed as an
 * IncludeProductDetailTechnicalDataSheetRowBinding. The outer binding only resolves the nested
 * root by id and leaves the lookups inside it to the nested bind.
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
 * Binds item_product_detail_technical_data_sheet_row: a technical data sheet row.
 */
public final class ItemProductDetailTechnicalDataSheetRowBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final IncludeProductDetailTechnicalDataSheetRowBinding layoutTechnicalRow;

  private ItemProductDetailTechnicalDataSheetRowBinding(@NonNull android.widget.FrameLayout rootView, IncludeProductDetailTechnicalDataSheetRowBinding layoutTechnicalRow) {
    this.rootView = rootView;
    this.layoutTechnicalRow = layoutTechnicalRow;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailTechnicalDataSheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, creating a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailTechnicalDataSheetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_technical_data_sheet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so an exception from a missing view leaves the root already
    // added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailTechnicalDataSheetRowBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    View layoutTechnicalRowRoot = rootView.findViewById(R.id.layout_technical_row);
    if (layoutTechnicalRowRoot == null) {
      throw new NullPointerException("Missing required view with ID: layout_technical_row");
    }
    // Any exception the nested bind throws propagates out of this bind, and from inflate too, as
    // no call here catches it.
    IncludeProductDetailTechnicalDataSheetRowBinding layoutTechnicalRow = IncludeProductDetailTechnicalDataSheetRowBinding.bind(layoutTechnicalRowRoot);
    return new ItemProductDetailTechnicalDataSheetRowBinding(rootView, layoutTechnicalRow);
  }
}
