/*
 * Binds one flyer of a preferred retailer: its cover image and its title. bind keeps the given
 * view as a plain View and never casts it, so any view with these two ids beneath it, or as
 * itself, can be bound. A failed lookup throws a NullPointerException naming the id.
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
 * Binds item_preferred_flyer: one flyer of a preferred retailer, its cover and title. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class ItemPreferredFlyerBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.widget.ImageView itemPreferredFlyerCover;
  @NonNull
  public final android.widget.TextView itemPreferredFlyerName;

  /**
   * Private, so instances come only from bind with both views present.
   */
  private ItemPreferredFlyerBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView itemPreferredFlyerCover, @NonNull android.widget.TextView itemPreferredFlyerName) {
    this.rootView = rootView;
    this.itemPreferredFlyerCover = itemPreferredFlyerCover;
    this.itemPreferredFlyerName = itemPreferredFlyerName;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferredFlyerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferredFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_preferred_flyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferredFlyerBinding bind(@NonNull View view) {
    // The root is kept as a plain View with no cast, so bind does not depend on the layout's root
    // type.
    android.view.View rootView = view;
    // findViewById also tests the view itself, so the cover may be the passed view or any
    // descendant.
    android.widget.ImageView itemPreferredFlyerCover = rootView.findViewById(R.id.item_preferred_flyer_cover);
    if (itemPreferredFlyerCover == null) {
      throw new NullPointerException("Missing required view with ID: item_preferred_flyer_cover");
    }
    // Checked after the cover, so when both are absent the message names
    // item_preferred_flyer_cover.
    android.widget.TextView itemPreferredFlyerName = rootView.findViewById(R.id.item_preferred_flyer_name);
    if (itemPreferredFlyerName == null) {
      throw new NullPointerException("Missing required view with ID: item_preferred_flyer_name");
    }
    // getRoot returns the very view handed to bind.
    return new ItemPreferredFlyerBinding(rootView, itemPreferredFlyerCover, itemPreferredFlyerName);
  }
}
