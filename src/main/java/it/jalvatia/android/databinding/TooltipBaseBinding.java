/*
 * Holds typed references to the four named views of tooltip_base under its FrameLayout root. Both
 * inflate overloads inflate detached and then call bind. bind resolves tooltip_body,
 * tooltip_artwork, tooltip_card and tooltip_message in that order and throws on the first one
 * absent, naming it in the message. Only then is the private constructor reached, so every field
 * is set.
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
 * Binds tooltip_base: a tooltip: artwork beside a card holding the message.
 */
public final class TooltipBaseBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * These are public final fields, fixed at bind time, and none can be null because bind rejects a
   * missing view before construction.
   */
  @NonNull
  public final android.widget.LinearLayout tooltipBody;
  @NonNull
  public final android.widget.ImageView tooltipArtwork;
  @NonNull
  public final android.widget.LinearLayout tooltipCard;
  @NonNull
  public final android.widget.TextView tooltipMessage;

  private TooltipBaseBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout tooltipBody, @NonNull android.widget.ImageView tooltipArtwork, @NonNull android.widget.LinearLayout tooltipCard, @NonNull android.widget.TextView tooltipMessage) {
    this.rootView = rootView;
    this.tooltipBody = tooltipBody;
    this.tooltipArtwork = tooltipArtwork;
    this.tooltipCard = tooltipCard;
    this.tooltipMessage = tooltipMessage;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tooltip_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBaseBinding bind(@NonNull View view) {
    // This throws ClassCastException if the given view is not a FrameLayout; findViewById below
    // searches this root and its descendants.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    android.widget.LinearLayout tooltipBody = rootView.findViewById(R.id.tooltip_body);
    if (tooltipBody == null) {
      throw new NullPointerException("Missing required view with ID: tooltip_body");
    }
    android.widget.ImageView tooltipArtwork = rootView.findViewById(R.id.tooltip_artwork);
    if (tooltipArtwork == null) {
      throw new NullPointerException("Missing required view with ID: tooltip_artwork");
    }
    android.widget.LinearLayout tooltipCard = rootView.findViewById(R.id.tooltip_card);
    if (tooltipCard == null) {
      throw new NullPointerException("Missing required view with ID: tooltip_card");
    }
    // For example, a layout lacking tooltip_message passes the first three lookups and then throws
    // NullPointerException with a message naming tooltip_message.
    android.widget.TextView tooltipMessage = rootView.findViewById(R.id.tooltip_message);
    if (tooltipMessage == null) {
      throw new NullPointerException("Missing required view with ID: tooltip_message");
    }
    return new TooltipBaseBinding(rootView, tooltipBody, tooltipArtwork, tooltipCard, tooltipMessage);
  }
}
