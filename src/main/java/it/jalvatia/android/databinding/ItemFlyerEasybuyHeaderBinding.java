/*
 * Wraps a FrameLayout root and one title TextView. inflate parses
 * R.layout.item_flyer_easybuy_header and passes the root to bind. bind casts it, finds
 * item_flyer_easybuy_header_title and throws if that view is absent. Success yields a binding
 * whose three references are final and non-null.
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
 * Binds item_flyer_easybuy_header: header row above the easy-buy flyers.
 */
public final class ItemFlyerEasybuyHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout itemFlyerEasybuyHeaderRoot;
  @NonNull
  public final android.widget.TextView itemFlyerEasybuyHeaderTitle;

  /**
   * rootView and itemFlyerEasybuyHeaderRoot get the same FrameLayout from bind.
   */
  private ItemFlyerEasybuyHeaderBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemFlyerEasybuyHeaderRoot, @NonNull android.widget.TextView itemFlyerEasybuyHeaderTitle) {
    this.rootView = rootView;
    this.itemFlyerEasybuyHeaderRoot = itemFlyerEasybuyHeaderRoot;
    this.itemFlyerEasybuyHeaderTitle = itemFlyerEasybuyHeaderTitle;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerEasybuyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerEasybuyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so bind always receives this
    // layout's root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_flyer_easybuy_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerEasybuyHeaderBinding bind(@NonNull View view) {
    // A root that is not a FrameLayout throws ClassCastException before the title lookup.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.FrameLayout itemFlyerEasybuyHeaderRoot = (android.widget.FrameLayout) rootView;
    android.widget.TextView itemFlyerEasybuyHeaderTitle = rootView.findViewById(R.id.item_flyer_easybuy_header_title);
    if (itemFlyerEasybuyHeaderTitle == null) {
      throw new NullPointerException("Missing required view with ID: item_flyer_easybuy_header_title");
    }
    return new ItemFlyerEasybuyHeaderBinding(rootView, itemFlyerEasybuyHeaderRoot, itemFlyerEasybuyHeaderTitle);
  }
}
