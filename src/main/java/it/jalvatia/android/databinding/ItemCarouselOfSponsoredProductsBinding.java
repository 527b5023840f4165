/*
 * Binds a LinearLayout root with a title text, a show-all text and a RecyclerView of products.
 * inflate() creates the tree from the layout and may attach it to a parent, then calls bind().
 * bind() casts the root, looks up the three views in order, and throws on the first one missing.
 * Unlike the other item bindings here, it has no field that repeats the root; the root is
 * reachable only through getRoot().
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
 * Binds item_carousel_of_sponsored_products: the sponsored products of a flyer and the show-all action.
 */
public final class ItemCarouselOfSponsoredProductsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Title text and show-all text are separate required TextViews, each found by its own id.
   */
  @NonNull
  public final android.widget.TextView sponsoredTitle;
  @NonNull
  public final android.widget.TextView sponsoredShowAll;
  /**
   * The RecyclerView under sponsored_products_list. It is checked last, so missing text views are
   * reported first.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView sponsoredProductsList;

  private ItemCarouselOfSponsoredProductsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView sponsoredTitle, @NonNull android.widget.TextView sponsoredShowAll, @NonNull androidx.recyclerview.widget.RecyclerView sponsoredProductsList) {
    this.rootView = rootView;
    this.sponsoredTitle = sponsoredTitle;
    this.sponsoredShowAll = sponsoredShowAll;
    this.sponsoredProductsList = sponsoredProductsList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselOfSponsoredProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselOfSponsoredProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_of_sponsored_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselOfSponsoredProductsBinding bind(@NonNull View view) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any lookup.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView sponsoredTitle = rootView.findViewById(R.id.sponsored_title);
    if (sponsoredTitle == null) {
      throw new NullPointerException("Missing required view with ID: sponsored_title");
    }
    // findViewById searches the root and all its descendants. If title and show-all are both
    // missing, only sponsored_title is named, because it is checked first.
    android.widget.TextView sponsoredShowAll = rootView.findViewById(R.id.sponsored_show_all);
    if (sponsoredShowAll == null) {
      throw new NullPointerException("Missing required view with ID: sponsored_show_all");
    }
    androidx.recyclerview.widget.RecyclerView sponsoredProductsList = rootView.findViewById(R.id.sponsored_products_list);
    if (sponsoredProductsList == null) {
      throw new NullPointerException("Missing required view with ID: sponsored_products_list");
    }
    return new ItemCarouselOfSponsoredProductsBinding(rootView, sponsoredTitle, sponsoredShowAll, sponsoredProductsList);
  }
}
