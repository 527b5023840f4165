/*
 * Wraps the inflated description header, a LinearLayout, and exposes the arrow ImageView inside
 * it. inflate creates the views and passes the root to bind. bind can also be called directly on
 * views already in a hierarchy. Both routes either yield non-null fields or throw.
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
 * Binds include_product_detail_description_header: the expandable description header.
 */
public final class IncludeProductDetailDescriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView descriptionHeaderArrow;

  private IncludeProductDetailDescriptionHeaderBinding(@NonNull android.widget.LinearLayout rootView, android.widget.ImageView descriptionHeaderArrow) {
    this.rootView = rootView;
    this.descriptionHeaderArrow = descriptionHeaderArrow;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to give the root fitting layout params. With attachToParent true it
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.include_product_detail_description_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailDescriptionHeaderBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the view is a LinearLayout. The error below names the id as
    // a literal rather than reading it from resources.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.ImageView descriptionHeaderArrow = rootView.findViewById(R.id.description_header_arrow);
    if (descriptionHeaderArrow == null) {
      throw new NullPointerException("Missing required view with ID: description_header_arrow");
    }
    return new IncludeProductDetailDescriptionHeaderBinding(rootView, descriptionHeaderArrow);
  }
}
