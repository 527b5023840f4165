/*
 * Wraps a LinearLayout holding two ToggleButtons, one for list and one for grid display, and
 * exposes them as fields. inflate builds R.layout.item_shopping_list_switch and passes it to bind,
 * which looks up list_button and then grid_button and throws a NullPointerException naming
 * whichever is missing first. Nothing here links the two buttons, so keeping only one of them
 * checked is left to the code that uses this binding.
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
 * Binds item_shopping_list_switch: the list/grid switch of the shopping list.
 */
public final class ItemShoppingListSwitchBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ToggleButton listButton;

  @NonNull
  public final android.widget.ToggleButton gridButton;

  private ItemShoppingListSwitchBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ToggleButton listButton, @NonNull android.widget.ToggleButton gridButton) {
    this.rootView = rootView;
    this.listButton = listButton;
    this.gridButton = gridButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attached by inflate; with attachToParent true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_list_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListSwitchBinding bind(@NonNull View view) {
    // Throws ClassCastException if the root is not a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.ToggleButton listButton = rootView.findViewById(R.id.list_button);
    if (listButton == null) {
      throw new NullPointerException("Missing required view with ID: list_button");
    }
    android.widget.ToggleButton gridButton = rootView.findViewById(R.id.grid_button);
    if (gridButton == null) {
      throw new NullPointerException("Missing required view with ID: grid_button");
    }
    return new ItemShoppingListSwitchBinding(rootView, listButton, gridButton);
  }
}
