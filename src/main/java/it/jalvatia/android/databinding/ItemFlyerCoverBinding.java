/*
 * Gives typed access to a flyer cover ImageView. inflate parses R.layout.item_flyer_cover and
 * passes the root to bind. bind keeps the view as a plain View, so no root type is enforced; it
 * only requires item_flyer_cover to be found.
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
 * Binds item_flyer_cover: cover image of a flyer cell. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class ItemFlyerCoverBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.widget.ImageView itemFlyerCover;

  private ItemFlyerCoverBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView itemFlyerCover) {
    this.rootView = rootView;
    this.itemFlyerCover = itemFlyerCover;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for LayoutParams only, and attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.item_flyer_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerCoverBinding bind(@NonNull View view) {
    // No cast, so getRoot returns exactly the view given. That view may be the ImageView itself,
    // since findViewById also matches the view it is called on.
    android.view.View rootView = view;
    android.widget.ImageView itemFlyerCover = rootView.findViewById(R.id.item_flyer_cover);
    // The only failure case: no view with item_flyer_cover in the given view or its descendants.
    if (itemFlyerCover == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_cover");
    }
    return new ItemFlyerCoverBinding(rootView, itemFlyerCover);
  }
}
