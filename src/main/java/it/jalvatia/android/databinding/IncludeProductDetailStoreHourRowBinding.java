/*
 * Wraps one table row with two TextViews, the day and its time range. bind finds the day first and
 * then the time, throwing a NullPointerException that names the first one missing, so every
 * returned instance has both. inflate returns a detached row unless asked to attach it.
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
 * Binds include_product_detail_store_hour_row: one day of a store's opening hours.
 */
public final class IncludeProductDetailStoreHourRowBinding implements ViewBinding {
  @NonNull
  private final android.widget.TableRow rootView;

  @NonNull
  public final android.widget.TextView productDetailsStoreHoursDay;

  @NonNull
  public final android.widget.TextView productDetailsStoreHoursTime;

  private IncludeProductDetailStoreHourRowBinding(@NonNull android.widget.TableRow rootView, android.widget.TextView productDetailsStoreHoursDay, android.widget.TextView productDetailsStoreHoursTime) {
    this.rootView = rootView;
    this.productDetailsStoreHoursDay = productDetailsStoreHoursDay;
    this.productDetailsStoreHoursTime = productDetailsStoreHoursTime;
  }

  @Override
  @NonNull
  public android.widget.TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailStoreHourRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailStoreHourRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lets the inflater give the row layout params suited to that container. With
    // attachToParent true it must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.include_product_detail_store_hour_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailStoreHourRowBinding bind(@NonNull View view) {
    // The cast throws ClassCastException unless the view is a TableRow. The lookups below search
    // the row and all of its descendants.
    android.widget.TableRow rootView = (android.widget.TableRow) view;
    android.widget.TextView productDetailsStoreHoursDay = rootView.findViewById(R.id.product_details_store_hours_day);
    if (productDetailsStoreHoursDay == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_hours_day");
    }
    // The time view is checked only after the day view is found, so when both are absent the
    // message names the day.
    android.widget.TextView productDetailsStoreHoursTime = rootView.findViewById(R.id.product_details_store_hours_time);
    if (productDetailsStoreHoursTime == null) {
      throw new NullPointerException("Missing required view with ID: product_details_store_hours_time");
    }
    return new IncludeProductDetailStoreHourRowBinding(rootView, productDetailsStoreHoursDay, productDetailsStoreHoursTime);
  }
}
