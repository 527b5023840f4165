/*
 * Exposes the single search button inside a FrameLayout root. inflate creates the layout and
 * passes it to bind, which casts the root, finds the button and throws NullPointerException naming
 * search_button if it is absent.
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
 * Binds search_button_layout: the search button of the shopping list.
 */
public final class SearchButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.Button searchButton;

  private SearchButtonLayoutBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.Button searchButton) {
    this.rootView = rootView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the flag alone decides whether parent.addView runs; parent
    // must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.search_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchButtonLayoutBinding bind(@NonNull View view) {
    // ClassCastException if the view is not a FrameLayout; this happens before the button lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // findViewById also matches the root itself, so a root carrying the search_button id would
    // satisfy the check only if it were a Button.
    android.widget.Button searchButton = rootView.findViewById(R.id.search_button);
    if (searchButton == null) {
      throw new NullPointerException("Missing required view with ID: search_button");
    }
    // Reached only when the button was found, so the non-null contract on searchButton holds.
    return new SearchButtonLayoutBinding(rootView, searchButton);
  }
}
