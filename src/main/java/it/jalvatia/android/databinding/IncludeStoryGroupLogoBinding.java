/*
 * Pairs a root view with a FrameLayout framing the logo and the ImageView icon inside it. bind()
 * searches the given view for both ids. The frame can fall back to the root itself, while the icon
 * must be found. Because of that fallback, bind() accepts both an inflated root and a view reached
 * through an include.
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
 * Binds include_story_group_logo: story group logo in its ring. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class IncludeStoryGroupLogoBinding implements ViewBinding {
  /**
   * Kept as a plain View, since bind() never narrows the root's type.
   */
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.widget.FrameLayout logoParent;
  @NonNull
  public final android.widget.ImageView icon;

  private IncludeStoryGroupLogoBinding(@NonNull android.view.View rootView, @NonNull android.widget.FrameLayout logoParent, @NonNull android.widget.ImageView icon) {
    this.rootView = rootView;
    this.logoParent = logoParent;
    this.icon = icon;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoryGroupLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoryGroupLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_story_group_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoryGroupLogoBinding bind(@NonNull View view) {
    android.view.View rootView = view;
    // Bound through an include, the root carries the include's id instead of its own.
    android.widget.FrameLayout logoParent = rootView.findViewById(R.id.logo_parent);
    // When the lookup fails, the root itself is taken as the frame. The cast throws
    // ClassCastException if that root is not a FrameLayout.
    if (logoParent == null) {
      logoParent = (android.widget.FrameLayout) rootView;
    }
    // Unlike the frame, the icon has no fallback: a view tree without the icon id throws before
    // any binding is built.
    android.widget.ImageView icon = rootView.findViewById(R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: icon");
    }
    return new IncludeStoryGroupLogoBinding(rootView, logoParent, icon);
  }
}
