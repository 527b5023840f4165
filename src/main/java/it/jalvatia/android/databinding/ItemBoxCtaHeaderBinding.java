/*
 * Binds a FrameLayout root and the title TextView inside it. inflate() creates the tree and may
 * attach it to a parent, then calls bind(). bind() casts the view, finds the title by id, and
 * throws if it is missing. The root is exposed both through getRoot() and through
 * itemBoxCtaHeaderRoot.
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
 * Binds item_box_cta_header: title row above the CTA boxes.
 */
public final class ItemBoxCtaHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, because bind() passes the cast root for both arguments.
   */
  @NonNull
  public final android.widget.FrameLayout itemBoxCtaHeaderRoot;
  @NonNull
  public final android.widget.TextView itemBoxCtaHeaderTitle;

  private ItemBoxCtaHeaderBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemBoxCtaHeaderRoot, @NonNull android.widget.TextView itemBoxCtaHeaderTitle) {
    this.rootView = rootView;
    this.itemBoxCtaHeaderRoot = itemBoxCtaHeaderRoot;
    this.itemBoxCtaHeaderTitle = itemBoxCtaHeaderTitle;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxCtaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxCtaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent supplies layout params; attaching then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_box_cta_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxCtaHeaderBinding bind(@NonNull View view) {
    // A root that is not a FrameLayout fails here with ClassCastException, before the title lookup
    // runs.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemBoxCtaHeaderRoot = (android.widget.FrameLayout) rootView;
    // findViewById searches the root and all its descendants, so the title may sit at any depth. A
    // missing id throws with the id's name in the message.
    android.widget.TextView itemBoxCtaHeaderTitle = rootView.findViewById(R.id.item_box_cta_header_title);
    if (itemBoxCtaHeaderTitle == null) {
      throw new NullPointerException("Missing required view with ID: item_box_cta_header_title");
    }
    return new ItemBoxCtaHeaderBinding(rootView, itemBoxCtaHeaderRoot, itemBoxCtaHeaderTitle);
  }
}
