/*
 * Holds the root LinearLayout of item_search_header and its single TextView, found once by bind so
 * callers skip later lookups. Both inflate overloads end in bind, and bind throws on a missing
 * search_header before the private constructor runs, so the field is never null.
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
 * Binds item_search_header: the label of an autocomplete section.
 */
public final class ItemSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView searchHeader;

  private ItemSearchHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView searchHeader) {
    this.rootView = rootView;
    this.searchHeader = searchHeader;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the return value the new root; attaching happens by hand
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHeaderBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView searchHeader = rootView.findViewById(R.id.search_header);
    if (searchHeader == null) {
      throw new NullPointerException("Missing required view with ID: search_header");
    }
    return new ItemSearchHeaderBinding(rootView, searchHeader);
  }
}
