/*
 * Binds a section header of the search filters, a linear root with one header text. inflate
 * creates the header from its layout and calls bind. bind looks up the text and throws a
 * NullPointerException naming the ID if it is absent.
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
 * Binds item_search_filter_header: a section header of the search filters.
 */
public final class ItemSearchFilterHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView filtersHeader;

  private ItemSearchFilterHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView filtersHeader) {
    this.rootView = rootView;
    this.filtersHeader = filtersHeader;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent-derived layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's layout parameters; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_search_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterHeaderBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view given is not a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView filtersHeader = rootView.findViewById(R.id.filters_header);
    if (filtersHeader == null) {
      throw new NullPointerException("Missing required view with ID: filters_header");
    }
    return new ItemSearchFilterHeaderBinding(rootView, filtersHeader);
  }
}
