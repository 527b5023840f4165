/*
 * Exposes the list total text, the saving container and the saving total text of the whole
 * shopping list under a LinearLayout root. inflate builds R.layout.item_shopping_list_total_saving
 * and passes it to bind, which checks each id in field order and throws a NullPointerException
 * naming the first missing one. Unlike the per-flyer totals binding, the ids here are total_list,
 * container_total_saving and saving_total, so the two layouts cannot be bound by each other's
 * bind.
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
 * Binds item_shopping_list_total_saving: the totals of the shopping list.
 */
public final class ItemShoppingListTotalSavingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView totalList;

  @NonNull
  public final android.widget.LinearLayout containerTotalSaving;

  @NonNull
  public final android.widget.TextView savingTotal;

  private ItemShoppingListTotalSavingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView totalList, @NonNull android.widget.LinearLayout containerTotalSaving, @NonNull android.widget.TextView savingTotal) {
    this.rootView = rootView;
    this.totalList = totalList;
    this.containerTotalSaving = containerTotalSaving;
    this.savingTotal = savingTotal;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListTotalSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListTotalSavingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate from attaching; addView below attaches when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.item_shopping_list_total_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListTotalSavingBinding bind(@NonNull View view) {
    // Throws ClassCastException if the root is not a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView totalList = rootView.findViewById(R.id.total_list);
    if (totalList == null) {
      throw new NullPointerException("Missing required view with ID: total_list");
    }
    android.widget.LinearLayout containerTotalSaving = rootView.findViewById(R.id.container_total_saving);
    if (containerTotalSaving == null) {
      throw new NullPointerException("Missing required view with ID: container_total_saving");
    }
    android.widget.TextView savingTotal = rootView.findViewById(R.id.saving_total);
    if (savingTotal == null) {
      throw new NullPointerException("Missing required view with ID: saving_total");
    }
    return new ItemShoppingListTotalSavingBinding(rootView, totalList, containerTotalSaving, savingTotal);
  }
}
