/*
 * Binds the header of a preferred retailer row: an included retailer logo, the retailer name and a
 * heart icon. bind stores the given view both as rootView and as headerSection. It wraps the
 * header_retailer_icon container with IncludeRetailerLogoBinding.bind, then finds the name and the
 * heart, throwing on the first one missing. ItemPreferredRetailerBinding calls this bind with its
 * header container.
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
 * Binds item_preferred_retailer_header: header of a preferred retailer row, logo, name and heart. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class ItemPreferredRetailerHeaderBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.view.View headerSection;
  @NonNull
  public final IncludeRetailerLogoBinding headerRetailerIcon;
  @NonNull
  public final android.widget.TextView headerRetailerName;
  @NonNull
  public final android.widget.ImageView headerHeartIcon;

  /**
   * Private, so every instance has all of its parts resolved.
   */
  private ItemPreferredRetailerHeaderBinding(@NonNull android.view.View rootView, @NonNull android.view.View headerSection, @NonNull IncludeRetailerLogoBinding headerRetailerIcon, @NonNull android.widget.TextView headerRetailerName, @NonNull android.widget.ImageView headerHeartIcon) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.headerRetailerIcon = headerRetailerIcon;
    this.headerRetailerName = headerRetailerName;
    this.headerHeartIcon = headerHeartIcon;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferredRetailerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferredRetailerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_preferred_retailer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferredRetailerHeaderBinding bind(@NonNull View view) {
    // No cast, so any view type holding these ids can be bound.
    android.view.View rootView = view;
    // The root of the layout.
    android.view.View headerSection = rootView;
    // Only the container of the included logo is found here. It is checked for null before being
    // wrapped.
    View headerRetailerIconView = rootView.findViewById(R.id.header_retailer_icon);
    if (headerRetailerIconView == null) {
      throw new NullPointerException("Missing required view with ID: header_retailer_icon");
    }
    // The included layout's own binding resolves the logo's inner views, starting from this
    // container.
    IncludeRetailerLogoBinding headerRetailerIcon = IncludeRetailerLogoBinding.bind(headerRetailerIconView);
    android.widget.TextView headerRetailerName = rootView.findViewById(R.id.header_retailer_name);
    if (headerRetailerName == null) {
      throw new NullPointerException("Missing required view with ID: header_retailer_name");
    }
    android.widget.ImageView headerHeartIcon = rootView.findViewById(R.id.header_heart_icon);
    if (headerHeartIcon == null) {
      throw new NullPointerException("Missing required view with ID: header_heart_icon");
    }
    // Checks ran logo, name, heart in that order, so with several views missing, the logo is named
    // first.
    return new ItemPreferredRetailerHeaderBinding(rootView, headerSection, headerRetailerIcon, headerRetailerName, headerHeartIcon);
  }
}
