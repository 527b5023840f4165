/*
 * Binds a FrameLayout root holding two separate RecyclerViews and an arrow ImageView. inflate()
 * creates the tree from the layout and may attach it to a parent, then calls bind(). bind() casts
 * the root, looks up item_carousel, recycler_view and arrow_autoswipe in that order, and throws on
 * the first one missing. The root is also exposed as itemCarouselOfFlyersRoot.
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
 * Binds item_carousel_of_flyers: horizontal carousel of flyers (category carousel and section carousel).
 */
public final class ItemCarouselOfFlyersBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The same object as rootView, because bind() passes the cast root for both arguments.
   */
  @NonNull
  public final android.widget.FrameLayout itemCarouselOfFlyersRoot;
  /**
   * item_carousel and recycler_view are distinct ids and fields. Both are required, so a layout
   * missing either list fails to bind.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemCarousel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Required like the lists: a layout without arrow_autoswipe throws in bind().
   */
  @NonNull
  public final android.widget.ImageView arrowAutoswipe;

  private ItemCarouselOfFlyersBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemCarouselOfFlyersRoot, @NonNull androidx.recyclerview.widget.RecyclerView itemCarousel, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.ImageView arrowAutoswipe) {
    this.rootView = rootView;
    this.itemCarouselOfFlyersRoot = itemCarouselOfFlyersRoot;
    this.itemCarousel = itemCarousel;
    this.recyclerView = recyclerView;
    this.arrowAutoswipe = arrowAutoswipe;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselOfFlyersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselOfFlyersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_of_flyers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselOfFlyersBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemCarouselOfFlyersRoot = (android.widget.FrameLayout) rootView;
    // The order of lookups decides which id the exception names. If both lists are absent, only
    // item_carousel is reported.
    androidx.recyclerview.widget.RecyclerView itemCarousel = rootView.findViewById(R.id.item_carousel);
    if (itemCarousel == null) {
      throw new NullPointerException("Missing required view with ID: item_carousel");
    }
    androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: recycler_view");
    }
    android.widget.ImageView arrowAutoswipe = rootView.findViewById(R.id.arrow_autoswipe);
    if (arrowAutoswipe == null) {
      throw new NullPointerException("Missing required view with ID: arrow_autoswipe");
    }
    return new ItemCarouselOfFlyersBinding(rootView, itemCarouselOfFlyersRoot, itemCarousel, recyclerView, arrowAutoswipe);
  }
}
