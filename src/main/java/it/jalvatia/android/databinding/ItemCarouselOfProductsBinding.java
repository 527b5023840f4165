/*
 * Binds a LinearLayout root and seven views beneath it: a container, a header, a logo image, a
 * titles group, name and subtitle texts, and a product RecyclerView. inflate() creates the tree
 * from the layout and may attach it to a parent, then calls bind(). bind() casts the root, looks
 * up each id in a fixed order, and throws on the first one missing, so a binding holds all seven
 * views or none. The root is exposed both through getRoot() and through
 * itemCarouselOfProductsRoot.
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
 * Binds item_carousel_of_products: shopping playlist: header and product carousel.
 */
public final class ItemCarouselOfProductsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * The same object as rootView, because bind() passes the cast root for both arguments.
   */
  @NonNull
  public final android.widget.LinearLayout itemCarouselOfProductsRoot;
  /**
   * Each child is found by searching from the root, so the fields hold views found anywhere below
   * it, not only its direct children.
   */
  @NonNull
  public final android.widget.LinearLayout itemCarouselOfProductsContainer;
  @NonNull
  public final android.widget.LinearLayout itemPlaylistHeader;
  @NonNull
  public final android.widget.ImageView itemPlaylistLogo;
  @NonNull
  public final android.widget.LinearLayout itemPlaylistTitles;
  @NonNull
  public final android.widget.TextView itemPlaylistName;
  @NonNull
  public final android.widget.TextView itemPlaylistSubtitle;
  /**
   * The RecyclerView under item_playlist. It is checked last, so other missing ids are reported
   * before this one.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemPlaylist;

  private ItemCarouselOfProductsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemCarouselOfProductsRoot, @NonNull android.widget.LinearLayout itemCarouselOfProductsContainer, @NonNull android.widget.LinearLayout itemPlaylistHeader, @NonNull android.widget.ImageView itemPlaylistLogo, @NonNull android.widget.LinearLayout itemPlaylistTitles, @NonNull android.widget.TextView itemPlaylistName, @NonNull android.widget.TextView itemPlaylistSubtitle, @NonNull androidx.recyclerview.widget.RecyclerView itemPlaylist) {
    this.rootView = rootView;
    this.itemCarouselOfProductsRoot = itemCarouselOfProductsRoot;
    this.itemCarouselOfProductsContainer = itemCarouselOfProductsContainer;
    this.itemPlaylistHeader = itemPlaylistHeader;
    this.itemPlaylistLogo = itemPlaylistLogo;
    this.itemPlaylistTitles = itemPlaylistTitles;
    this.itemPlaylistName = itemPlaylistName;
    this.itemPlaylistSubtitle = itemPlaylistSubtitle;
    this.itemPlaylist = itemPlaylist;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselOfProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselOfProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params; addView runs only when attaching
    // is requested, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_of_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselOfProductsBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException and no child is searched.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemCarouselOfProductsRoot = (android.widget.LinearLayout) rootView;
    // Lookups run as container, header, logo, titles, name, subtitle, list. For example, if the
    // logo and subtitle ids were both absent, the exception would name item_playlist_logo, since
    // it comes first.
    android.widget.LinearLayout itemCarouselOfProductsContainer = rootView.findViewById(R.id.item_carousel_of_products_container);
    if (itemCarouselOfProductsContainer == null) {
      throw new NullPointerException("Missing required view with ID: item_carousel_of_products_container");
    }
    android.widget.LinearLayout itemPlaylistHeader = rootView.findViewById(R.id.item_playlist_header);
    if (itemPlaylistHeader == null) {
      throw new NullPointerException("Missing required view with ID: item_playlist_header");
    }
    // Typed as ImageView; a view of an unrelated class under this id fails with ClassCastException
    // on assignment rather than a NullPointerException.
    android.widget.ImageView itemPlaylistLogo = rootView.findViewById(R.id.item_playlist_logo);
    if (itemPlaylistLogo == null) {
      throw new NullPointerException("Missing required view with ID: item_playlist_logo");
    }
    android.widget.LinearLayout itemPlaylistTitles = rootView.findViewById(R.id.item_playlist_titles);
    if (itemPlaylistTitles == null) {
      throw new NullPointerException("Missing required view with ID: item_playlist_titles");
    }
    // Name and subtitle are both required TextViews, so a layout lacking the subtitle cannot bind
    // even if the name is present.
    android.widget.TextView itemPlaylistName = rootView.findViewById(R.id.item_playlist_name);
    if (itemPlaylistName == null) {
      throw new NullPointerException("Missing required view with ID: item_playlist_name");
    }
    android.widget.TextView itemPlaylistSubtitle = rootView.findViewById(R.id.item_playlist_subtitle);
    if (itemPlaylistSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: item_playlist_subtitle");
    }
    androidx.recyclerview.widget.RecyclerView itemPlaylist = rootView.findViewById(R.id.item_playlist);
    if (itemPlaylist == null) {
      throw new NullPointerException("Missing required view with ID: item_playlist");
    }
    return new ItemCarouselOfProductsBinding(rootView, itemCarouselOfProductsRoot, itemCarouselOfProductsContainer, itemPlaylistHeader, itemPlaylistLogo, itemPlaylistTitles, itemPlaylistName, itemPlaylistSubtitle, itemPlaylist);
  }
}
