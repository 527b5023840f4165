/*
 * Binds a FrameLayout row whose one tracked child is a nested header layout, wrapped as an
 * IncludeProductDetailTechnicalDataSheetHeaderBinding. Both inflate overloads end in bind, so
 * building from a resource and binding an existing view share the same checks and produce the same
 * shape.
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
 * Binds item_product_detail_technical_data_sheet_header: the technical data sheet header row.
 */
public final class ItemProductDetailTechnicalDataSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final IncludeProductDetailTechnicalDataSheetHeaderBinding layoutTechnicalHeader;

  private ItemProductDetailTechnicalDataSheetHeaderBinding(@NonNull android.widget.FrameLayout rootView, IncludeProductDetailTechnicalDataSheetHeaderBinding layoutTechnicalHeader) {
    this.rootView = rootView;
    this.layoutTechnicalHeader = layoutTechnicalHeader;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailTechnicalDataSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailTechnicalDataSheetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns this layout's own root, which bind requires; the optional
    // addView afterwards attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_technical_data_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailTechnicalDataSheetHeaderBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // The nested root is mandatory; when absent, bind throws with the id before delegating to the
    // nested binding.
    View layoutTechnicalHeaderRoot = rootView.findViewById(R.id.layout_technical_header);
    if (layoutTechnicalHeaderRoot == null) {
      throw new NullPointerException("Missing required view with ID: layout_technical_header");
    }
    IncludeProductDetailTechnicalDataSheetHeaderBinding layoutTechnicalHeader = IncludeProductDetailTechnicalDataSheetHeaderBinding.bind(layoutTechnicalHeaderRoot);
    return new ItemProductDetailTechnicalDataSheetHeaderBinding(rootView, layoutTechnicalHeader);
  }
}
