/*
 * Wraps the retailer logo: a FrameLayout frame and the icon ImageView inside it. bind accepts the
 * frame itself or a view above it. It falls back to the root for the frame when the frame's id has
 * been replaced, while the icon must always be found by id.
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
 * Binds include_retailer_logo: retailer logo in its frame. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class IncludeRetailerLogoBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.widget.FrameLayout parentLayoutLogo;
  @NonNull
  public final android.widget.ImageView icon;

  private IncludeRetailerLogoBinding(@NonNull android.view.View rootView, @NonNull android.widget.FrameLayout parentLayoutLogo, @NonNull android.widget.ImageView icon) {
    this.rootView = rootView;
    this.parentLayoutLogo = parentLayoutLogo;
    this.icon = icon;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRetailerLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRetailerLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root. With attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.include_retailer_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRetailerLogoBinding bind(@NonNull View view) {
    android.view.View rootView = view;
    // Bound through an include, the root carries the include's id instead of its own.
    android.widget.FrameLayout parentLayoutLogo = rootView.findViewById(R.id.parent_layout_logo);
    if (parentLayoutLogo == null) {
      // Reached when no view with id parent_layout_logo exists at or below the root. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      parentLayoutLogo = (android.widget.FrameLayout) rootView;
    }
    // Unlike the frame, the icon has no fallback, so if it is absent bind throws a
    // NullPointerException naming icon.
    android.widget.ImageView icon = rootView.findViewById(R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: icon");
    }
    return new IncludeRetailerLogoBinding(rootView, parentLayoutLogo, icon);
  }
}
