/*
 * Wraps the retailer filter bar of the shopping list, exposing the recycler that lists the
 * filters. It is built by inflate from its layout, or by bind over an existing frame root. bind
 * fails fast if the recycler is absent.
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
 * Binds item_retailer_filter_list: the bar of retailer filters of the shopping list.
 */
public final class ItemRetailerFilterListBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView retailerFilterRecycler;

  private ItemRetailerFilterListBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView retailerFilterRecycler) {
    this.rootView = rootView;
    this.retailerFilterRecycler = retailerFilterRecycler;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetailerFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout
    // parameters, and this form never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetailerFilterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout parameters; attaching happens below only when requested, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_retailer_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetailerFilterListBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    androidx.recyclerview.widget.RecyclerView retailerFilterRecycler = rootView.findViewById(R.id.retailer_filter_recycler);
    // A missing recycler throws a NullPointerException naming the ID instead of returning a
    // binding with a null field.
    if (retailerFilterRecycler == null) {
      throw new NullPointerException("Missing required view with ID: retailer_filter_recycler");
    }
    return new ItemRetailerFilterListBinding(rootView, retailerFilterRecycler);
  }
}
