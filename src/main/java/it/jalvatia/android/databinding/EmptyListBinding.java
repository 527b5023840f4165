/*
 * Wraps the empty_list layout, whose FrameLayout root is the loading view itself, so bind just
 * casts the root and stores it twice. FragmentFlyerHighlightBinding also uses it to bind the
 * loading layout included there.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds empty_list, the loading placeholder: its root is loadingLayout.
 */
public final class EmptyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  private EmptyListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; the root is attached by hand below only when
    // asked.
    View root = inflater.inflate(R.layout.empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    // The root is both rootView and loadingLayout; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout loadingLayout = (FrameLayout) rootView;
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyListBinding((FrameLayout) rootView, loadingLayout);
  }
}
