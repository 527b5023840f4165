/*
 * Binds the empty state of a preferred retailer row: an image and a message text. bind uses the
 * given view as the root without casting it. It finds the image first and the message second, and
 * throws with the literal id of the first one missing. ItemPreferredRetailerBinding passes its
 * empty_state_content container to this bind.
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
 * Binds item_preferred_retailer_empty_state: empty state of a preferred retailer row, artwork and message. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class ItemPreferredRetailerEmptyStateBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.widget.ImageView emptyStateImage;
  @NonNull
  public final android.widget.TextView emptyStateMessage;

  /**
   * Private, so any instance holds both views.
   */
  private ItemPreferredRetailerEmptyStateBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView emptyStateImage, @NonNull android.widget.TextView emptyStateMessage) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateMessage = emptyStateMessage;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferredRetailerEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferredRetailerEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_preferred_retailer_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferredRetailerEmptyStateBinding bind(@NonNull View view) {
    // No cast, so the given view can be of any type.
    android.view.View rootView = view;
    // findViewById checks the view itself too, so the image may be the passed view or a
    // descendant.
    android.widget.ImageView emptyStateImage = rootView.findViewById(R.id.empty_state_image);
    if (emptyStateImage == null) {
      throw new NullPointerException("Missing required view with ID: empty_state_image");
    }
    android.widget.TextView emptyStateMessage = rootView.findViewById(R.id.empty_state_message);
    if (emptyStateMessage == null) {
      throw new NullPointerException("Missing required view with ID: empty_state_message");
    }
    // Both views have passed their null checks by this point.
    return new ItemPreferredRetailerEmptyStateBinding(rootView, emptyStateImage, emptyStateMessage);
  }
}
