/*
 * Wraps a FrameLayout whose only exposed child is a RecyclerView of one flyer's products. inflate
 * builds R.layout.item_shopping_list_product_list and passes it to bind, which finds
 * products_recycler or throws a NullPointerException. bind only looks the recycler up and sets
 * nothing on it, such as an adapter or layout manager.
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
 * Binds item_shopping_list_product_list: the products of one flyer in the shopping list.
 */
public final class ItemShoppingListProductListBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView productsRecycler;

  private ItemShoppingListProductListBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView productsRecycler) {
    this.rootView = rootView;
    this.productsRecycler = productsRecycler;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by inflate itself; addView below attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_shopping_list_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListProductListBinding bind(@NonNull View view) {
    // Throws ClassCastException here if the root is not a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    androidx.recyclerview.widget.RecyclerView productsRecycler = rootView.findViewById(R.id.products_recycler);
    if (productsRecycler == null) {
      throw new NullPointerException("Missing required view with ID: products_recycler");
    }
    return new ItemShoppingListProductListBinding(rootView, productsRecycler);
  }
}
