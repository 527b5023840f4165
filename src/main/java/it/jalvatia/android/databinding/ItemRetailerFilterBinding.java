/*
 * Wraps one retailer filter of the shopping list: a frame root with a single retailer name text.
 * bind finds the text either after inflate creates the layout or directly on an existing row view.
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
 * Binds item_retailer_filter: one retailer filter of the shopping list.
 */
public final class ItemRetailerFilterBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView retailerName;

  private ItemRetailerFilterBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView retailerName) {
    this.rootView = rootView;
    this.retailerName = retailerName;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetailerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetailerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach stays false so the parent only supplies layout parameters; a true attachToParent with
    // a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.item_retailer_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetailerFilterBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view given is not a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // findViewById also checks the root itself and all its descendants, so the name view may sit
    // at any depth.
    android.widget.TextView retailerName = rootView.findViewById(R.id.retailer_name);
    if (retailerName == null) {
      throw new NullPointerException("Missing required view with ID: retailer_name");
    }
    return new ItemRetailerFilterBinding(rootView, retailerName);
  }
}
