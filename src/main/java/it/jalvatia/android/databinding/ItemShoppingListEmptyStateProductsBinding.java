/*
 * Gives typed access to item_shopping_list_empty_state_products: a WrapContentHeightViewPager and
 * a material TabLayout under a LinearLayout root. bind resolves pager and then tab_layout,
 * stopping at the first missing ID with a NullPointerException, and constructs the binding only
 * when both exist. The binding itself does not link the tabs to the pager.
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
 * Binds item_shopping_list_empty_state_products: the empty shopping list: pages on how to add products.
 */
public final class ItemShoppingListEmptyStateProductsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed with the project's WrapContentHeightViewPager, so the layout must declare that class, or
   * a subclass, for this ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final it.jalvatia.android.ui.shoppinglist.viewholder.shoppinglistemptystateproduct.WrapContentHeightViewPager pager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  private ItemShoppingListEmptyStateProductsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull it.jalvatia.android.ui.shoppinglist.viewholder.shoppinglistemptystateproduct.WrapContentHeightViewPager pager, @NonNull com.google.android.material.tabs.TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent: the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemShoppingListEmptyStateProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListEmptyStateProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shopping_list_empty_state_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListEmptyStateProductsBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    it.jalvatia.android.ui.shoppinglist.viewholder.shoppinglistemptystateproduct.WrapContentHeightViewPager pager = rootView.findViewById(R.id.pager);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: pager");
    }
    // Checked after pager, so when both views are missing the error names pager.
    com.google.android.material.tabs.TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: tab_layout");
    }
    return new ItemShoppingListEmptyStateProductsBinding(rootView, pager, tabLayout);
  }
}
