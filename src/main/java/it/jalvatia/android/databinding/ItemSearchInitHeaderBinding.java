/*
 * Gives typed access to the two TextViews of item_search_init_header, a label and a second text
 * next to it, under a LinearLayout root. Callers use inflate, which always ends in bind, or call
 * bind on a root they already have. bind checks each ID in turn and constructs the binding only
 * when both are found.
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
 * Binds item_search_init_header: the label of a group of initial search items and its optional action.
 */
public final class ItemSearchInitHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView searchInitHeader;
  @NonNull
  public final android.widget.TextView searchInitHeaderAction;

  private ItemSearchInitHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView searchInitHeader, @NonNull android.widget.TextView searchInitHeaderAction) {
    this.rootView = rootView;
    this.searchInitHeader = searchInitHeader;
    this.searchInitHeaderAction = searchInitHeaderAction;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchInitHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ItemSearchInitHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_init_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchInitHeaderBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView searchInitHeader = rootView.findViewById(R.id.search_init_header);
    if (searchInitHeader == null) {
      throw new NullPointerException("Missing required view with ID: search_init_header");
    }
    android.widget.TextView searchInitHeaderAction = rootView.findViewById(R.id.search_init_header_action);
    if (searchInitHeaderAction == null) {
      throw new NullPointerException("Missing required view with ID: search_init_header_action");
    }
    return new ItemSearchInitHeaderBinding(rootView, searchInitHeader, searchInitHeaderAction);
  }
}
