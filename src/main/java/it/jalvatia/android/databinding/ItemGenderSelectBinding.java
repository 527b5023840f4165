/*
 * Holds typed references to a gender selector item's icon and label. inflate builds
 * R.layout.item_gender_select and passes the root to bind. bind reuses the root as
 * containerGender, then looks up gender_icon and gender_name in that order, throwing a
 * NullPointerException that names the first one missing.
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
 * Binds item_gender_select: one item of the gender selector; its root is containerGender.
 */
public final class ItemGenderSelectBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Same object as rootView, cast a second time in bind, so it needs no lookup and cannot be
   * missing.
   */
  @NonNull
  public final android.widget.LinearLayout containerGender;
  @NonNull
  public final android.widget.ImageView genderIcon;
  @NonNull
  public final android.widget.TextView genderName;

  private ItemGenderSelectBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout containerGender, @NonNull android.widget.ImageView genderIcon, @NonNull android.widget.TextView genderName) {
    this.rootView = rootView;
    this.containerGender = containerGender;
    this.genderIcon = genderIcon;
    this.genderName = genderName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind gets the item root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenderSelectBinding bind(@NonNull View view) {
    // ClassCastException if the view is not a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout containerGender = (android.widget.LinearLayout) rootView;
    // gender_icon is checked before gender_name, so if both are absent the message names
    // gender_icon.
    android.widget.ImageView genderIcon = rootView.findViewById(R.id.gender_icon);
    if (genderIcon == null) {
      throw new NullPointerException("Missing required view with ID: gender_icon");
    }
    android.widget.TextView genderName = rootView.findViewById(R.id.gender_name);
    if (genderName == null) {
      throw new NullPointerException("Missing required view with ID: gender_name");
    }
    return new ItemGenderSelectBinding(rootView, containerGender, genderIcon, genderName);
  }
}
