/*
 * Wraps the retailer "more info" box, a LinearLayout with a title, a description and a
 * call-to-action Button. bind looks these up in that order and throws a NullPointerException
 * naming the first one missing. All three fields are therefore non-null whenever an instance
 * exists. inflate builds the box from scratch and then binds it.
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
 * Binds include_retailer_more_info: the "more info" box of a retailer.
 */
public final class IncludeRetailerMoreInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView moreInfoTitle;

  @NonNull
  public final android.widget.TextView moreInfoDescription;

  @NonNull
  public final android.widget.Button moreInfoCta;

  private IncludeRetailerMoreInfoBinding(@NonNull android.widget.LinearLayout rootView, android.widget.TextView moreInfoTitle, android.widget.TextView moreInfoDescription, android.widget.Button moreInfoCta) {
    this.rootView = rootView;
    this.moreInfoTitle = moreInfoTitle;
    this.moreInfoDescription = moreInfoDescription;
    this.moreInfoCta = moreInfoCta;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRetailerMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRetailerMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root layout params. attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.include_retailer_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRetailerMoreInfoBinding bind(@NonNull View view) {
    // Throws ClassCastException unless the view is a LinearLayout.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView moreInfoTitle = rootView.findViewById(R.id.more_info_title);
    if (moreInfoTitle == null) {
      throw new NullPointerException("Missing required view with ID: more_info_title");
    }
    android.widget.TextView moreInfoDescription = rootView.findViewById(R.id.more_info_description);
    if (moreInfoDescription == null) {
      throw new NullPointerException("Missing required view with ID: more_info_description");
    }
    // findViewById is generic, so the result is cast to Button at this assignment. A view of
    // another type with this id throws ClassCastException here.
    android.widget.Button moreInfoCta = rootView.findViewById(R.id.more_info_cta);
    if (moreInfoCta == null) {
      throw new NullPointerException("Missing required view with ID: more_info_cta");
    }
    return new IncludeRetailerMoreInfoBinding(rootView, moreInfoTitle, moreInfoDescription, moreInfoCta);
  }
}
