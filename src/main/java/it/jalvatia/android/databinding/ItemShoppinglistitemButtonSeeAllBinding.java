/*
 * Wraps a FrameLayout holding a single Button and exposes it as a field. inflate builds
 * R.layout.item_shoppinglistitem_button_see_all and passes it to bind, which throws a
 * NullPointerException if shopping_list_button is missing.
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
 * Binds item_shoppinglistitem_button_see_all: the see-all button of the shopping list in the viewer.
 */
public final class ItemShoppinglistitemButtonSeeAllBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Found under the same id and with the same type as the button in
   * ItemShoppinglistitemButtonBinding, though the two come from different layouts.
   */
  @NonNull
  public final android.widget.Button shoppingListButton;

  private ItemShoppinglistitemButtonSeeAllBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.Button shoppingListButton) {
    this.rootView = rootView;
    this.shoppingListButton = shoppingListButton;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppinglistitemButtonSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppinglistitemButtonSeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate from attaching; addView below attaches when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.item_shoppinglistitem_button_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppinglistitemButtonSeeAllBinding bind(@NonNull View view) {
    // Throws ClassCastException if the root is not a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.Button shoppingListButton = rootView.findViewById(R.id.shopping_list_button);
    if (shoppingListButton == null) {
      throw new NullPointerException("Missing required view with ID: shopping_list_button");
    }
    return new ItemShoppinglistitemButtonSeeAllBinding(rootView, shoppingListButton);
  }
}
