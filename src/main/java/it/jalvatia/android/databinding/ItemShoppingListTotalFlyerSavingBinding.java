/*
 * Exposes the flyer total text, the saving container and the saving value text of one flyer's
 * totals row under a LinearLayout root. inflate builds
 * R.layout.item_shopping_list_total_flyer_saving and passes it to bind. bind checks total_flyer,
 * total_saving_container and total_saving_value in that order and throws a NullPointerException
 * naming the first missing id. Because the container is exposed apart from the value text, callers
 * can act on the saving block as a whole, such as changing its visibility, while setting the value
 * separately.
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
 * Binds item_shopping_list_total_flyer_saving: the totals of one flyer in the shopping list.
 */
public final class ItemShoppingListTotalFlyerSavingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView totalFlyer;

  @NonNull
  public final android.widget.LinearLayout totalSavingContainer;

  @NonNull
  public final android.widget.TextView totalSavingValue;

  private ItemShoppingListTotalFlyerSavingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView totalFlyer, @NonNull android.widget.LinearLayout totalSavingContainer, @NonNull android.widget.TextView totalSavingValue) {
    this.rootView = rootView;
    this.totalFlyer = totalFlyer;
    this.totalSavingContainer = totalSavingContainer;
    this.totalSavingValue = totalSavingValue;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListTotalFlyerSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListTotalFlyerSavingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate from attaching; addView below attaches when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.item_shopping_list_total_flyer_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListTotalFlyerSavingBinding bind(@NonNull View view) {
    // Throws ClassCastException if the root is not a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView totalFlyer = rootView.findViewById(R.id.total_flyer);
    if (totalFlyer == null) {
      throw new NullPointerException("Missing required view with ID: total_flyer");
    }
    android.widget.LinearLayout totalSavingContainer = rootView.findViewById(R.id.total_saving_container);
    if (totalSavingContainer == null) {
      throw new NullPointerException("Missing required view with ID: total_saving_container");
    }
    android.widget.TextView totalSavingValue = rootView.findViewById(R.id.total_saving_value);
    if (totalSavingValue == null) {
      throw new NullPointerException("Missing required view with ID: total_saving_value");
    }
    return new ItemShoppingListTotalFlyerSavingBinding(rootView, totalFlyer, totalSavingContainer, totalSavingValue);
  }
}
