/*
 * Binds the show-more footer of the retailers section: a linear root holding one footer text.
 * Either inflate overload builds the footer from its layout, and then bind looks up the text,
 * throwing if it is absent, so a returned binding always has both views.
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
 * Binds item_search_footer_retailers: the show-more footer of the retailers section.
 */
public final class ItemSearchFooterRetailersBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView searchFooter;

  private ItemSearchFooterRetailersBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView searchFooter) {
    this.rootView = rootView;
    this.searchFooter = searchFooter;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFooterRetailersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFooterRetailersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes layout parameters only; addView below attaches the footer, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_footer_retailers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFooterRetailersBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view given is not a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView searchFooter = rootView.findViewById(R.id.search_footer);
    if (searchFooter == null) {
      throw new NullPointerException("Missing required view with ID: search_footer");
    }
    return new ItemSearchFooterRetailersBinding(rootView, searchFooter);
  }
}
