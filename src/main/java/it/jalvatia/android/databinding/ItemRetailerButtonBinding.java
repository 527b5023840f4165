/*
 * Binds a retailer page button whose card root also serves as the site button, and whose content
 * holds an included retailer logo and a text label. inflate creates the card from its layout and
 * passes it to bind. bind checks the content, icon and label in that order, throws on the first
 * that is absent, and wraps the icon view in its own binding.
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
 * Binds item_retailer_button: site or loyalty-card button of a retailer page.
 */
public final class ItemRetailerButtonBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final androidx.cardview.widget.CardView itemRetailerButtonSite;
  @NonNull
  public final android.widget.LinearLayout itemRetailerButtonContent;
  /**
   * Nested binding whose views come from the included logo layout.
   */
  @NonNull
  public final IncludeRetailerLogoBinding itemRetailerButtonSiteIcon;
  @NonNull
  public final android.widget.TextView itemRetailerButtonSiteLabel;

  private ItemRetailerButtonBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull androidx.cardview.widget.CardView itemRetailerButtonSite, @NonNull android.widget.LinearLayout itemRetailerButtonContent, @NonNull IncludeRetailerLogoBinding itemRetailerButtonSiteIcon, @NonNull android.widget.TextView itemRetailerButtonSiteLabel) {
    this.rootView = rootView;
    this.itemRetailerButtonSite = itemRetailerButtonSite;
    this.itemRetailerButtonContent = itemRetailerButtonContent;
    this.itemRetailerButtonSiteIcon = itemRetailerButtonSiteIcon;
    this.itemRetailerButtonSiteLabel = itemRetailerButtonSiteLabel;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetailerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetailerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is only used for layout parameters here; attachment, when asked for, happens
    // after inflation, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_retailer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetailerButtonBinding bind(@NonNull View view) {
    // A root that is not a CardView fails here with a ClassCastException before any lookup.
    androidx.cardview.widget.CardView rootView = (androidx.cardview.widget.CardView) view;
    // No lookup is done: the site button is the root itself, so this cast cannot fail once the
    // previous one succeeded.
    androidx.cardview.widget.CardView itemRetailerButtonSite = (androidx.cardview.widget.CardView) rootView;
    android.widget.LinearLayout itemRetailerButtonContent = rootView.findViewById(R.id.item_retailer_button_content);
    if (itemRetailerButtonContent == null) {
      throw new NullPointerException("Missing required view with ID: item_retailer_button_content");
    }
    View itemRetailerButtonSiteIconView = rootView.findViewById(R.id.item_retailer_button_site_icon);
    if (itemRetailerButtonSiteIconView == null) {
      throw new NullPointerException("Missing required view with ID: item_retailer_button_site_icon");
    }
    // The icon is bound only after its root view is known to exist, so a missing include is
    // reported by ID here rather than failing inside the nested bind.
    IncludeRetailerLogoBinding itemRetailerButtonSiteIcon = IncludeRetailerLogoBinding.bind(itemRetailerButtonSiteIconView);
    android.widget.TextView itemRetailerButtonSiteLabel = rootView.findViewById(R.id.item_retailer_button_site_label);
    if (itemRetailerButtonSiteLabel == null) {
      throw new NullPointerException("Missing required view with ID: item_retailer_button_site_label");
    }
    return new ItemRetailerButtonBinding(rootView, itemRetailerButtonSite, itemRetailerButtonContent, itemRetailerButtonSiteIcon, itemRetailerButtonSiteLabel);
  }
}
