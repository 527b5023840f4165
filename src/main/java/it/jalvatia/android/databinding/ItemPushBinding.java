/*
 * Gives typed access to the five child views of a push list row: three images and two texts. The
 * inflate overloads build the row from its layout and hand the root to bind. bind looks up each
 * child in a fixed order and, if one is absent, reports the first missing one by its full resource
 * name instead of returning a partial binding.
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
 * Binds item_push, a row of the push list.
 */
public final class ItemPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pushBigPicture;

  @NonNull
  public final ImageView pushDot;

  @NonNull
  public final ImageView pushIcon;

  @NonNull
  public final TextView pushReceived;

  @NonNull
  public final TextView pushTitle;

  private ItemPushBinding(@NonNull LinearLayout rootView, @NonNull ImageView pushBigPicture, @NonNull ImageView pushDot, @NonNull ImageView pushIcon, @NonNull TextView pushReceived, @NonNull TextView pushTitle) {
    this.rootView = rootView;
    this.pushBigPicture = pushBigPicture;
    this.pushDot = pushDot;
    this.pushIcon = pushIcon;
    this.pushReceived = pushReceived;
    this.pushTitle = pushTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by hand below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the code after the block knows which lookup failed; for
    // example, if push_icon is absent, id still equals R.id.push_icon when the break lands.
    int id;
    // Each failed lookup breaks out of this labeled block; only a run where all five views are
    // found reaches the return inside it.
    missingId: {
      id = R.id.push_big_picture;
      ImageView pushBigPicture = ViewBindings.findChildViewById(rootView, id);
      if (pushBigPicture == null) {
        break missingId;
      }

      id = R.id.push_dot;
      ImageView pushDot = ViewBindings.findChildViewById(rootView, id);
      if (pushDot == null) {
        break missingId;
      }

      id = R.id.push_icon;
      ImageView pushIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushIcon == null) {
        break missingId;
      }

      id = R.id.push_received;
      TextView pushReceived = ViewBindings.findChildViewById(rootView, id);
      if (pushReceived == null) {
        break missingId;
      }

      id = R.id.push_title;
      TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with a ClassCastException.
      return new ItemPushBinding((LinearLayout) rootView, pushBigPicture, pushDot, pushIcon, pushReceived, pushTitle);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
