/*
 * Binds the banner that asks the user to share their position. It keeps a text view and a button
 * under a LinearLayout root. bind casts the given view, finds the text first and the button
 * second, and throws with the literal id name of the first one missing. The root is stored twice,
 * as rootView and as itemPositionBannerRoot.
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
 * Binds item_position_banner: banner asking to share the position.
 */
public final class ItemPositionBannerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout itemPositionBannerRoot;
  @NonNull
  public final android.widget.TextView positionBannerText;
  @NonNull
  public final android.widget.Button positionBannerButton;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ItemPositionBannerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemPositionBannerRoot, @NonNull android.widget.TextView positionBannerText, @NonNull android.widget.Button positionBannerButton) {
    this.rootView = rootView;
    this.itemPositionBannerRoot = itemPositionBannerRoot;
    this.positionBannerText = positionBannerText;
    this.positionBannerButton = positionBannerButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no parent layout params and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. addView below runs only when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_position_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionBannerBinding bind(@NonNull View view) {
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // The same object as rootView, exposed under the root's layout id.
    android.widget.LinearLayout itemPositionBannerRoot = (android.widget.LinearLayout) rootView;
    android.widget.TextView positionBannerText = rootView.findViewById(R.id.position_banner_text);
    if (positionBannerText == null) {
      throw new NullPointerException("Missing required view with ID: position_banner_text");
    }
    // Searched only after the text view has been found, so a layout missing both views reports
    // position_banner_text.
    android.widget.Button positionBannerButton = rootView.findViewById(R.id.position_banner_button);
    if (positionBannerButton == null) {
      throw new NullPointerException("Missing required view with ID: position_banner_button");
    }
    // Both references have been checked for null by this point.
    return new ItemPositionBannerBinding(rootView, itemPositionBannerRoot, positionBannerText, positionBannerButton);
  }
}
