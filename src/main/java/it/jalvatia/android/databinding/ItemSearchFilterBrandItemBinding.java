/*
 * Binds one brand row of the search filters: a frame root wrapping a constraint layout that holds
 * a checkbox image and the brand name. inflate builds the row from its layout and defers to bind.
 * bind resolves the three views in order and throws on the first one it cannot find, so no binding
 * with a missing view is ever returned.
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
 * Binds item_search_filter_brand_item: a brand of the search filters with its checkbox.
 */
public final class ItemSearchFilterBrandItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutBrandFilter;
  /**
   * An ImageView, not a CheckBox, so any checked look comes from whatever image is set on it.
   */
  @NonNull
  public final android.widget.ImageView brandCheckbox;
  @NonNull
  public final android.widget.TextView brandName;

  private ItemSearchFilterBrandItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutBrandFilter, @NonNull android.widget.ImageView brandCheckbox, @NonNull android.widget.TextView brandName) {
    this.rootView = rootView;
    this.layoutBrandFilter = layoutBrandFilter;
    this.brandCheckbox = brandCheckbox;
    this.brandName = brandName;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout parameters only; a true attachToParent then adds the row,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_filter_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterBrandItemBinding bind(@NonNull View view) {
    // A root of another type fails with a ClassCastException before any lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    androidx.constraintlayout.widget.ConstraintLayout layoutBrandFilter = rootView.findViewById(R.id.layout_brand_filter);
    if (layoutBrandFilter == null) {
      throw new NullPointerException("Missing required view with ID: layout_brand_filter");
    }
    // The search starts from the root, not from layoutBrandFilter, so the checkbox is found
    // wherever it sits in the tree.
    android.widget.ImageView brandCheckbox = rootView.findViewById(R.id.brand_checkbox);
    if (brandCheckbox == null) {
      throw new NullPointerException("Missing required view with ID: brand_checkbox");
    }
    android.widget.TextView brandName = rootView.findViewById(R.id.brand_name);
    if (brandName == null) {
      throw new NullPointerException("Missing required view with ID: brand_name");
    }
    return new ItemSearchFilterBrandItemBinding(rootView, layoutBrandFilter, brandCheckbox, brandName);
  }
}
