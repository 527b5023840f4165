/*
 * Wraps the favourite toggle: a FrameLayout and the ImageView icon inside it.
 * IncludeSearchGibImageBinding also binds it as a nested part: it finds this layout by its include
 * id and passes it to bind.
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
 * Binds include_search_favorite: the favourite toggle of a product card.
 */
public final class IncludeSearchFavoriteBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView favoriteIcon;

  private IncludeSearchFavoriteBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView favoriteIcon) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params. With attachToParent true it must be
    // non-null.
    View root = inflater.inflate(R.layout.include_search_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchFavoriteBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the view is a FrameLayout. This also applies when the card
    // image binding passes in its included view.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.ImageView favoriteIcon = rootView.findViewById(R.id.favorite_icon);
    if (favoriteIcon == null) {
      throw new NullPointerException("Missing required view with ID: favorite_icon");
    }
    return new IncludeSearchFavoriteBinding(rootView, favoriteIcon);
  }
}
