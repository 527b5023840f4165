/*
 * Binds a FrameLayout root and the TextView that holds the carousel name. inflate() creates the
 * tree and may attach it to a parent, then calls bind(). bind() casts the view to FrameLayout,
 * finds the name view by id, and throws if it is missing. The root is reachable both through
 * getRoot() and through itemCarouselHeaderRoot.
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
 * Binds item_carousel_of_flyer_header: title row above a section carousel.
 */
public final class ItemCarouselOfFlyerHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The same FrameLayout object as rootView, because bind() passes the cast root for both
   * arguments.
   */
  @NonNull
  public final android.widget.FrameLayout itemCarouselHeaderRoot;
  @NonNull
  public final android.widget.TextView itemCarouselName;

  private ItemCarouselOfFlyerHeaderBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemCarouselHeaderRoot, @NonNull android.widget.TextView itemCarouselName) {
    this.rootView = rootView;
    this.itemCarouselHeaderRoot = itemCarouselHeaderRoot;
    this.itemCarouselName = itemCarouselName;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselOfFlyerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselOfFlyerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params; addView runs only when attaching
    // is requested, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_of_flyer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselOfFlyerHeaderBinding bind(@NonNull View view) {
    // A root of another class fails with ClassCastException before the name lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemCarouselHeaderRoot = (android.widget.FrameLayout) rootView;
    // The search covers the root and every descendant. A missing item_carousel_name id throws
    // rather than leaving the field null.
    android.widget.TextView itemCarouselName = rootView.findViewById(R.id.item_carousel_name);
    if (itemCarouselName == null) {
      throw new NullPointerException("Missing required view with ID: item_carousel_name");
    }
    return new ItemCarouselOfFlyerHeaderBinding(rootView, itemCarouselHeaderRoot, itemCarouselName);
  }
}
