/*
 * Gives typed access to item_search_retailer: a nested binding for the included logo layout and a
 * TextView for the name, under a LinearLayout root. bind finds the include root by search_icon and
 * wraps it with IncludeRetailerLogoBinding.bind. It then finds search_name, and only after both
 * succeed does it call the private constructor.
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
 * Binds item_search_retailer: the logo and name of a retailer.
 */
public final class ItemSearchRetailerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Holds the nested binding built from the view with ID search_icon, not that view itself.
   */
  @NonNull
  public final IncludeRetailerLogoBinding searchIcon;
  @NonNull
  public final android.widget.TextView searchName;

  private ItemSearchRetailerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull IncludeRetailerLogoBinding searchIcon, @NonNull android.widget.TextView searchName) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.searchName = searchName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRetailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRetailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_retailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRetailerBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    View searchIconView = rootView.findViewById(R.id.search_icon);
    if (searchIconView == null) {
      throw new NullPointerException("Missing required view with ID: search_icon");
    }
    IncludeRetailerLogoBinding searchIcon = IncludeRetailerLogoBinding.bind(searchIconView);
    // The ID search_name is also resolved by ItemSearchProductBinding; IDs can repeat across
    // layouts because each lookup is scoped to the root passed to bind.
    android.widget.TextView searchName = rootView.findViewById(R.id.search_name);
    if (searchName == null) {
      throw new NullPointerException("Missing required view with ID: search_name");
    }
    return new ItemSearchRetailerBinding(rootView, searchIcon, searchName);
  }
}
