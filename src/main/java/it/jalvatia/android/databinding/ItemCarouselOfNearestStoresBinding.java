/*
 * Binds a LinearLayout root with a title TextView and a RecyclerView listing stores. inflate()
 * creates the tree from the layout and may attach it to a parent, then calls bind(). bind() casts
 * the root, looks up the title and the list in that order, and throws on the first one missing.
 * The root is reachable both through getRoot() and through itemCarouselOfNearestStoresRoot.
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
 * Binds item_carousel_of_nearest_stores: carousel of the nearest stores.
 */
public final class ItemCarouselOfNearestStoresBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView, because bind() passes the cast root for both
   * arguments.
   */
  @NonNull
  public final android.widget.LinearLayout itemCarouselOfNearestStoresRoot;
  @NonNull
  public final android.widget.TextView carouselOfStoreTitle;
  /**
   * The RecyclerView under stores_list. It is required, so bind() never returns a binding without
   * it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView storesList;

  private ItemCarouselOfNearestStoresBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemCarouselOfNearestStoresRoot, @NonNull android.widget.TextView carouselOfStoreTitle, @NonNull androidx.recyclerview.widget.RecyclerView storesList) {
    this.rootView = rootView;
    this.itemCarouselOfNearestStoresRoot = itemCarouselOfNearestStoresRoot;
    this.carouselOfStoreTitle = carouselOfStoreTitle;
    this.storesList = storesList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselOfNearestStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselOfNearestStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_of_nearest_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselOfNearestStoresBinding bind(@NonNull View view) {
    // A root that is not a LinearLayout fails here with ClassCastException, before either lookup.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemCarouselOfNearestStoresRoot = (android.widget.LinearLayout) rootView;
    // findViewById searches the whole subtree. If both title and list are missing, only
    // carousel_of_store_title is named, because it is checked first.
    android.widget.TextView carouselOfStoreTitle = rootView.findViewById(R.id.carousel_of_store_title);
    if (carouselOfStoreTitle == null) {
      throw new NullPointerException("Missing required view with ID: carousel_of_store_title");
    }
    androidx.recyclerview.widget.RecyclerView storesList = rootView.findViewById(R.id.stores_list);
    if (storesList == null) {
      throw new NullPointerException("Missing required view with ID: stores_list");
    }
    return new ItemCarouselOfNearestStoresBinding(rootView, itemCarouselOfNearestStoresRoot, carouselOfStoreTitle, storesList);
  }
}
