/*
 * Binds the sort order choice of the search filters: a linear root holding one RadioGroup. inflate
 * builds it from its layout and hands it to bind, which finds the group and throws if it is
 * absent. The radio buttons inside are not bound separately.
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
 * Binds item_search_filter_order_group: the radio group of the sort orders.
 */
public final class ItemSearchFilterOrderGroupBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Reading or changing the selected order goes through this group, since its buttons have no
   * fields here.
   */
  @NonNull
  public final android.widget.RadioGroup orderGroup;

  private ItemSearchFilterOrderGroupBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RadioGroup orderGroup) {
    this.rootView = rootView;
    this.orderGroup = orderGroup;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterOrderGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterOrderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_filter_order_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterOrderGroupBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view given is not a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.RadioGroup orderGroup = rootView.findViewById(R.id.order_group);
    if (orderGroup == null) {
      throw new NullPointerException("Missing required view with ID: order_group");
    }
    return new ItemSearchFilterOrderGroupBinding(rootView, orderGroup);
  }
}
