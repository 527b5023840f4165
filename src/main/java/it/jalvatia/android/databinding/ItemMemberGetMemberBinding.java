/*
 * Binds the member-get-member card layout. It keeps the FrameLayout root and its artwork
 * ImageView. bind casts the given view to FrameLayout and finds the artwork with a plain
 * findViewById. The same root object is stored twice: as the private rootView and as the public
 * itemMemberGetMemberRoot.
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
 * Binds item_member_get_member: member-get-member card.
 */
public final class ItemMemberGetMemberBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout itemMemberGetMemberRoot;
  @NonNull
  public final android.widget.ImageView artwork;

  /**
   * Private, so all instances come from bind with the artwork already checked.
   */
  private ItemMemberGetMemberBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout itemMemberGetMemberRoot, @NonNull android.widget.ImageView artwork) {
    this.rootView = rootView;
    this.itemMemberGetMemberRoot = itemMemberGetMemberRoot;
    this.artwork = artwork;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGetMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGetMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent makes
    // the addView call throw.
    View root = inflater.inflate(R.layout.item_member_get_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGetMemberBinding bind(@NonNull View view) {
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    // This is the same object as rootView. The public field only exposes the root under its layout
    // id.
    android.widget.FrameLayout itemMemberGetMemberRoot = (android.widget.FrameLayout) rootView;
    // View.findViewById also tests the view itself, so the root is searched along with its
    // descendants.
    android.widget.ImageView artwork = rootView.findViewById(R.id.artwork);
    if (artwork == null) {
      // The message uses the literal id name, not a resource lookup.
      throw new NullPointerException("Missing required view with ID: artwork");
    }
    return new ItemMemberGetMemberBinding(rootView, itemMemberGetMemberRoot, artwork);
  }
}
