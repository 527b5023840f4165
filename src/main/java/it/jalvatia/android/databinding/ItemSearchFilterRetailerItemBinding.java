/*
 * Binds one retailer row of the search filters, laid out like the brand row: a frame root around a
 * constraint layout with a checkbox image and the retailer name. inflate makes the row from its
 * layout and passes it to bind. bind resolves the three views in order, and the first one missing
 * ends binding with a NullPointerException naming its ID, so no partial binding is returned.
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
 * Binds item_search_filter_retailer_item: a retailer of the search filters with its checkbox.
 */
public final class ItemSearchFilterRetailerItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRetailerFilter;
  /**
   * An ImageView, so the checked state is shown by the image set on it and is not tracked by a
   * widget.
   */
  @NonNull
  public final android.widget.ImageView retailerCheckbox;
  @NonNull
  public final android.widget.TextView retailerName;

  private ItemSearchFilterRetailerItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutRetailerFilter, @NonNull android.widget.ImageView retailerCheckbox, @NonNull android.widget.TextView retailerName) {
    this.rootView = rootView;
    this.layoutRetailerFilter = layoutRetailerFilter;
    this.retailerCheckbox = retailerCheckbox;
    this.retailerName = retailerName;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterRetailerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterRetailerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout parameters only; attaching comes after and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.item_search_filter_retailer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterRetailerItemBinding bind(@NonNull View view) {
    // Any root that is not a FrameLayout makes this cast throw ClassCastException.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    androidx.constraintlayout.widget.ConstraintLayout layoutRetailerFilter = rootView.findViewById(R.id.layout_retailer_filter);
    if (layoutRetailerFilter == null) {
      throw new NullPointerException("Missing required view with ID: layout_retailer_filter");
    }
    android.widget.ImageView retailerCheckbox = rootView.findViewById(R.id.retailer_checkbox);
    if (retailerCheckbox == null) {
      throw new NullPointerException("Missing required view with ID: retailer_checkbox");
    }
    // retailer_name is also used by the shopping list filter row; each binding searches only its
    // own tree, so the shared ID does not clash.
    android.widget.TextView retailerName = rootView.findViewById(R.id.retailer_name);
    if (retailerName == null) {
      throw new NullPointerException("Missing required view with ID: retailer_name");
    }
    return new ItemSearchFilterRetailerItemBinding(rootView, layoutRetailerFilter, retailerCheckbox, retailerName);
  }
}
