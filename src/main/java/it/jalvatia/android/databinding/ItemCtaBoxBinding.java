/*
 * Gives typed access to the CTA box layout: two titles, a spannable message, a counter and a
 * button inside a LinearLayout root. inflate parses R.layout.item_cta_box, attaches it only on
 * request, and returns whatever bind builds from the root. bind checks all five children in
 * declaration order and builds the binding only when every lookup succeeds, so no field is ever
 * null.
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
 * Binds item_cta_box: CTA box towards the shopping list or the preferred retailers.
 */
public final class ItemCtaBoxBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout itemCtaBoxRoot;
  @NonNull
  public final android.widget.TextView ctaBoxTitle;
  @NonNull
  public final android.widget.TextView ctaBoxMessageTitle;
  /**
   * bind assigns the cta_box_message view to this type, so that view must be this class or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.DCSpannableTextView ctaBoxMessage;
  @NonNull
  public final android.widget.TextView ctaBoxCounter;
  @NonNull
  public final android.widget.Button ctaBoxButton;

  private ItemCtaBoxBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout itemCtaBoxRoot, @NonNull android.widget.TextView ctaBoxTitle, @NonNull android.widget.TextView ctaBoxMessageTitle, @NonNull it.jalvatia.android.ui.common.customviews.DCSpannableTextView ctaBoxMessage, @NonNull android.widget.TextView ctaBoxCounter, @NonNull android.widget.Button ctaBoxButton) {
    this.rootView = rootView;
    this.itemCtaBoxRoot = itemCtaBoxRoot;
    this.ctaBoxTitle = ctaBoxTitle;
    this.ctaBoxMessageTitle = ctaBoxMessageTitle;
    this.ctaBoxMessage = ctaBoxMessage;
    this.ctaBoxCounter = ctaBoxCounter;
    this.ctaBoxButton = ctaBoxButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCtaBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCtaBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, so bind receives the LinearLayout
    // even when a parent is given. Attaching is then a separate addView call.
    View root = inflater.inflate(R.layout.item_cta_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCtaBoxBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a LinearLayout, before any child lookup.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.LinearLayout itemCtaBoxRoot = (android.widget.LinearLayout) rootView;
    // Five lookups follow, each with its own null check, and the first missing id ends bind. For
    // example, a layout lacking both cta_box_counter and cta_box_button reports only
    // cta_box_counter.
    android.widget.TextView ctaBoxTitle = rootView.findViewById(R.id.cta_box_title);
    if (ctaBoxTitle == null) {
      throw new NullPointerException("Missing required view with ID: cta_box_title");
    }
    android.widget.TextView ctaBoxMessageTitle = rootView.findViewById(R.id.cta_box_message_title);
    if (ctaBoxMessageTitle == null) {
      throw new NullPointerException("Missing required view with ID: cta_box_message_title");
    }
    it.jalvatia.android.ui.common.customviews.DCSpannableTextView ctaBoxMessage = rootView.findViewById(R.id.cta_box_message);
    if (ctaBoxMessage == null) {
      throw new NullPointerException("Missing required view with ID: cta_box_message");
    }
    android.widget.TextView ctaBoxCounter = rootView.findViewById(R.id.cta_box_counter);
    if (ctaBoxCounter == null) {
      throw new NullPointerException("Missing required view with ID: cta_box_counter");
    }
    android.widget.Button ctaBoxButton = rootView.findViewById(R.id.cta_box_button);
    if (ctaBoxButton == null) {
      throw new NullPointerException("Missing required view with ID: cta_box_button");
    }
    // Reached only when all five lookups returned non-null views.
    return new ItemCtaBoxBinding(rootView, itemCtaBoxRoot, ctaBoxTitle, ctaBoxMessageTitle, ctaBoxMessage, ctaBoxCounter, ctaBoxButton);
  }
}
