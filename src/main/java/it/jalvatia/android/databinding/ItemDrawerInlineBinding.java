/*
 * Binds one inline drawer row: a LinearLayout root with a badge TextView, an icon ImageView and a
 * label TextView. inflate parses R.layout.item_drawer_inline and calls bind. bind resolves the
 * three children through ViewBindings.findChildViewById in a labelled block and builds the binding
 * only when all three are found.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds item_drawer_inline, one drawer row: icon, text and badge.
 */
public final class ItemDrawerInlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerItemBadge;

  @NonNull
  public final ImageView drawerItemIcon;

  @NonNull
  public final TextView drawerItemText;

  private ItemDrawerInlineBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerItemBadge, @NonNull ImageView drawerItemIcon, @NonNull TextView drawerItemText) {
    this.rootView = rootView;
    this.drawerItemBadge = drawerItemBadge;
    this.drawerItemIcon = drawerItemIcon;
    this.drawerItemText = drawerItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerInlineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names the first child found
    // missing.
    int id;
    missingId: {
      // Badge, icon and text are checked in that order. For example, a missing icon and text give
      // a message naming drawer_item_icon.
      id = R.id.drawer_item_badge;
      TextView drawerItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemBadge == null) {
        break missingId;
      }

      id = R.id.drawer_item_icon;
      ImageView drawerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemIcon == null) {
        break missingId;
      }

      id = R.id.drawer_item_text;
      TextView drawerItemText = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemText == null) {
        break missingId;
      }

      // The cast waits until here, so a root of another type passes the child checks and then
      // throws ClassCastException.
      return new ItemDrawerInlineBinding((LinearLayout) rootView, drawerItemBadge, drawerItemIcon, drawerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
