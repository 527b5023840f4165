/*
 * Gives typed access to the one TextView of item_search_init_item under its LinearLayout root.
 * Both inflate overloads inflate the layout resource and pass the result to bind. bind finds
 * recent_search_label, throws a NullPointerException naming the ID if it is absent, and builds the
 * binding from the two references.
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
 * Binds item_search_init_item: the label of a recent search.
 */
public final class ItemSearchInitItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView recentSearchLabel;

  private ItemSearchInitItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView recentSearchLabel) {
    this.rootView = rootView;
    this.recentSearchLabel = recentSearchLabel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchInitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchInitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the return value the new root; the later addView does the
    // attaching, so bind always receives the item's own LinearLayout.
    View root = inflater.inflate(R.layout.item_search_init_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchInitItemBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView recentSearchLabel = rootView.findViewById(R.id.recent_search_label);
    if (recentSearchLabel == null) {
      throw new NullPointerException("Missing required view with ID: recent_search_label");
    }
    return new ItemSearchInitItemBinding(rootView, recentSearchLabel);
  }
}
