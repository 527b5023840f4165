/*
 * Wraps the autocomplete loading indicator, a FrameLayout with no bound children, so the binding
 * carries only the root.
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
 * Binds include_search_loading: the loading indicator of the autocomplete.
 */
public final class IncludeSearchLoadingBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;


  private IncludeSearchLoadingBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root. attachToParent true with a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.include_search_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchLoadingBinding bind(@NonNull View view) {
    // Nothing is looked up, so bind throws only ClassCastException when the view is not a
    // FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    return new IncludeSearchLoadingBinding(rootView);
  }
}
