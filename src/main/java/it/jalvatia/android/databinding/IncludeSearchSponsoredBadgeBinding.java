/*
 * Wraps the sponsored badge of a product card: a FrameLayout holding the badge TextView. inflate
 * builds the views and passes the root to bind, which can also be called on views already in
 * place. Either way the badge is non-null or an exception is thrown.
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
 * Binds include_search_sponsored_badge: the sponsored badge of a product card.
 */
public final class IncludeSearchSponsoredBadgeBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView sponsoredBadge;

  private IncludeSearchSponsoredBadgeBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView sponsoredBadge) {
    this.rootView = rootView;
    this.sponsoredBadge = sponsoredBadge;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchSponsoredBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchSponsoredBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for the root's layout params. When attachToParent is true it must
    // be non-null.
    View root = inflater.inflate(R.layout.include_search_sponsored_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchSponsoredBadgeBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the view is a FrameLayout. findViewById then searches the
    // root and its descendants.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.TextView sponsoredBadge = rootView.findViewById(R.id.sponsored_badge);
    if (sponsoredBadge == null) {
      throw new NullPointerException("Missing required view with ID: sponsored_badge");
    }
    return new IncludeSearchSponsoredBadgeBinding(rootView, sponsoredBadge);
  }
}
