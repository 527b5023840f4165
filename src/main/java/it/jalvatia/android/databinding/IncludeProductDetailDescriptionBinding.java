/*
 * Wraps the inflated description layout, a FrameLayout whose one bound child is the description
 * TextView. An instance comes from inflate, which creates the views, or from bind, which reuses
 * views already in a hierarchy. bind checks that the child exists, so the field is never null.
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
 * Binds include_product_detail_description: the description text.
 */
public final class IncludeProductDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView productDetailsDescription;

  private IncludeProductDetailDescriptionBinding(@NonNull android.widget.FrameLayout rootView, android.widget.TextView productDetailsDescription) {
    this.rootView = rootView;
    this.productDetailsDescription = productDetailsDescription;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching happens below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_product_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailDescriptionBinding bind(@NonNull View view) {
    // Throws ClassCastException when the view is not a FrameLayout. The findViewById that follows
    // matches the root itself or any descendant with the id.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.TextView productDetailsDescription = rootView.findViewById(R.id.product_details_description);
    if (productDetailsDescription == null) {
      throw new NullPointerException("Missing required view with ID: product_details_description");
    }
    return new IncludeProductDetailDescriptionBinding(rootView, productDetailsDescription);
  }
}
