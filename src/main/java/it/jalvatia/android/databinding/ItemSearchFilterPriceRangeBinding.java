/*
 * Binds the price range filter: two prefix-suffix edit texts for the minimum and maximum price and
 * a text for the range error. inflate creates the layout and calls bind. bind resolves the
 * minimum, maximum and error views in that order and stops with a NullPointerException at the
 * first one missing. The binding only holds references; it neither checks the range nor sets the
 * error.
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
 * Binds item_search_filter_price_range: the minimum and maximum price fields and the range error.
 */
public final class ItemSearchFilterPriceRangeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Custom edit text type; the assignment from findViewById fails with a ClassCastException if the
   * view with this ID is of another class.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.edittext.prefixsuffix.PrefixSuffixEditText minPrice;
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.edittext.prefixsuffix.PrefixSuffixEditText maxPrice;
  /**
   * Error text for the range; its visibility and text are not set by this class.
   */
  @NonNull
  public final android.widget.TextView rangeErrorMessage;

  private ItemSearchFilterPriceRangeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull it.jalvatia.android.ui.common.customviews.edittext.prefixsuffix.PrefixSuffixEditText minPrice, @NonNull it.jalvatia.android.ui.common.customviews.edittext.prefixsuffix.PrefixSuffixEditText maxPrice, @NonNull android.widget.TextView rangeErrorMessage) {
    this.rootView = rootView;
    this.minPrice = minPrice;
    this.maxPrice = maxPrice;
    this.rangeErrorMessage = rangeErrorMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterPriceRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout parameters only; attaching, if requested, follows and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_filter_price_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterPriceRangeBinding bind(@NonNull View view) {
    // A root of another type fails here with a ClassCastException.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    it.jalvatia.android.ui.common.customviews.edittext.prefixsuffix.PrefixSuffixEditText minPrice = rootView.findViewById(R.id.min_price);
    if (minPrice == null) {
      throw new NullPointerException("Missing required view with ID: min_price");
    }
    it.jalvatia.android.ui.common.customviews.edittext.prefixsuffix.PrefixSuffixEditText maxPrice = rootView.findViewById(R.id.max_price);
    if (maxPrice == null) {
      throw new NullPointerException("Missing required view with ID: max_price");
    }
    android.widget.TextView rangeErrorMessage = rootView.findViewById(R.id.range_error_message);
    if (rangeErrorMessage == null) {
      throw new NullPointerException("Missing required view with ID: range_error_message");
    }
    return new ItemSearchFilterPriceRangeBinding(rootView, minPrice, maxPrice, rangeErrorMessage);
  }
}
