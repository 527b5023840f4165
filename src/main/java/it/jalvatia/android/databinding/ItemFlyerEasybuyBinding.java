/*
 * Gives typed access to an easy-buy flyer cell: an image, title, description and label inside a
 * LinearLayout root. inflate parses R.layout.item_flyer_easybuy, attaches it only when asked, and
 * returns bind's result. bind casts the root, checks the four children in declaration order and
 * throws on the first missing one. A returned binding therefore has every field non-null, and
 * itemEasybuyRoot is the same object getRoot returns.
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
 * Binds item_flyer_easybuy: easy-buy flyer cell of a retailer page.
 */
public final class ItemFlyerEasybuyBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout itemEasybuyRoot;
  @NonNull
  public final android.widget.ImageView itemEasybuyImage;
  @NonNull
  public final android.widget.TextView itemEasybuyTitle;
  @NonNull
  public final android.widget.TextView itemEasybuyDescription;
  @NonNull
  public final android.widget.TextView itemEasybuyLabel;

  /**
   * Stores references only. bind is the sole caller and passes one LinearLayout for both rootView
   * and itemEasybuyRoot.
   */
  private ItemFlyerEasybuyBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemEasybuyRoot, @NonNull android.widget.ImageView itemEasybuyImage, @NonNull android.widget.TextView itemEasybuyTitle, @NonNull android.widget.TextView itemEasybuyDescription, @NonNull android.widget.TextView itemEasybuyLabel) {
    this.rootView = rootView;
    this.itemEasybuyRoot = itemEasybuyRoot;
    this.itemEasybuyImage = itemEasybuyImage;
    this.itemEasybuyTitle = itemEasybuyTitle;
    this.itemEasybuyDescription = itemEasybuyDescription;
    this.itemEasybuyLabel = itemEasybuyLabel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerEasybuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the cell gets no LayoutParams from a container; the code that adds it must
    // supply them or rely on defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerEasybuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the cell's root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_flyer_easybuy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerEasybuyBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemEasybuyRoot = (android.widget.LinearLayout) rootView;
    // For example, a layout lacking item_easybuy_title throws after the image lookup succeeds, and
    // the description and label are never searched.
    android.widget.ImageView itemEasybuyImage = rootView.findViewById(R.id.item_easybuy_image);
    if (itemEasybuyImage == null) {
      throw new NullPointerException("Missing required view with ID: item_easybuy_image");
    }
    android.widget.TextView itemEasybuyTitle = rootView.findViewById(R.id.item_easybuy_title);
    if (itemEasybuyTitle == null) {
      throw new NullPointerException("Missing required view with ID: item_easybuy_title");
    }
    android.widget.TextView itemEasybuyDescription = rootView.findViewById(R.id.item_easybuy_description);
    if (itemEasybuyDescription == null) {
      throw new NullPointerException("Missing required view with ID: item_easybuy_description");
    }
    android.widget.TextView itemEasybuyLabel = rootView.findViewById(R.id.item_easybuy_label);
    // Last of the four checks. Reaching the constructor below means all four ids resolved to
    // views.
    if (itemEasybuyLabel == null) {
      throw new NullPointerException("Missing required view with ID: item_easybuy_label");
    }
    return new ItemFlyerEasybuyBinding(rootView, itemEasybuyRoot, itemEasybuyImage, itemEasybuyTitle, itemEasybuyDescription, itemEasybuyLabel);
  }
}
