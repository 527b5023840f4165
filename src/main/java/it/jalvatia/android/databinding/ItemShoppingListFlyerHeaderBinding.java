/*
 * Gives typed access to the three TextViews of item_shopping_list_flyer_header under a
 * LinearLayout root. Callers either inflate the layout, which ends in bind, or bind an existing
 * root. bind resolves flyer_title, flyer_expiration and store_info in that order and throws a
 * NullPointerException naming the first one not found, so the private constructor never receives
 * null.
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
 * Binds item_shopping_list_flyer_header: the flyer header of the shopping list.
 */
public final class ItemShoppingListFlyerHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView flyerTitle;

  @NonNull
  public final android.widget.TextView flyerExpiration;

  @NonNull
  public final android.widget.TextView storeInfo;

  /**
   * Argument order matches the field order and the lookup order in bind; swapping two TextView
   * arguments would still compile, since all three share a type.
   */
  private ItemShoppingListFlyerHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView flyerTitle, @NonNull android.widget.TextView flyerExpiration, @NonNull android.widget.TextView storeInfo) {
    this.rootView = rootView;
    this.flyerTitle = flyerTitle;
    this.flyerExpiration = flyerExpiration;
    this.storeInfo = storeInfo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListFlyerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListFlyerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false so the inflated root is returned; addView then attaches it when asked,
    // and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_shopping_list_flyer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListFlyerHeaderBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView flyerTitle = rootView.findViewById(R.id.flyer_title);
    if (flyerTitle == null) {
      throw new NullPointerException("Missing required view with ID: flyer_title");
    }
    android.widget.TextView flyerExpiration = rootView.findViewById(R.id.flyer_expiration);
    if (flyerExpiration == null) {
      throw new NullPointerException("Missing required view with ID: flyer_expiration");
    }
    android.widget.TextView storeInfo = rootView.findViewById(R.id.store_info);
    if (storeInfo == null) {
      throw new NullPointerException("Missing required view with ID: store_info");
    }
    return new ItemShoppingListFlyerHeaderBinding(rootView, flyerTitle, flyerExpiration, storeInfo);
  }
}
