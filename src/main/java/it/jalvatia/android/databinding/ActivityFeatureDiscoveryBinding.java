/*
 * Holds typed references to the artwork, description and two buttons of the feature discovery
 * layout, under its LinearLayout root. Both inflate overloads end in bind, which looks up each
 * view by ID below the root. The binding is built only when all four views are found; otherwise
 * bind throws, naming the first missing ID.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.jalvatia.android.R;

/**
 * Binds activity_feature_discovery: the artwork, the description and the two buttons.
 */
public final class ActivityFeatureDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView featureDiscoveryArtwork;

  @NonNull
  public final TextView featureDiscoveryDescription;

  @NonNull
  public final Button featureDiscoveryYes;

  @NonNull
  public final Button featureDiscoveryNo;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and each argument
   * is non-null.
   */
  private ActivityFeatureDiscoveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView featureDiscoveryArtwork, @NonNull TextView featureDiscoveryDescription, @NonNull Button featureDiscoveryYes, @NonNull Button featureDiscoveryNo) {
    this.rootView = rootView;
    this.featureDiscoveryArtwork = featureDiscoveryArtwork;
    this.featureDiscoveryDescription = featureDiscoveryDescription;
    this.featureDiscoveryYes = featureDiscoveryYes;
    this.featureDiscoveryNo = featureDiscoveryNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching would make it return the parent
    // rather than the layout root. The parent is passed only so the root's layout attributes
    // produce parameters for it, and addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.activity_feature_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureDiscoveryBinding bind(@NonNull View rootView) {
    // The reference to the view that was not found, for the message of the exception.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // failed. Lookups run in field order: if both buttons are missing, only feature_discovery_yes
    // is reported.
    missingId: {
      id = R.id.feature_discovery_artwork;
      ImageView featureDiscoveryArtwork = ViewBindings.findChildViewById(rootView, id);
      if (featureDiscoveryArtwork == null) {
        break missingId;
      }

      id = R.id.feature_discovery_description;
      TextView featureDiscoveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (featureDiscoveryDescription == null) {
        break missingId;
      }

      id = R.id.feature_discovery_yes;
      Button featureDiscoveryYes = ViewBindings.findChildViewById(rootView, id);
      if (featureDiscoveryYes == null) {
        break missingId;
      }

      id = R.id.feature_discovery_no;
      Button featureDiscoveryNo = ViewBindings.findChildViewById(rootView, id);
      if (featureDiscoveryNo == null) {
        break missingId;
      }

      return new ActivityFeatureDiscoveryBinding((LinearLayout) rootView, featureDiscoveryArtwork, featureDiscoveryDescription, featureDiscoveryYes, featureDiscoveryNo);
    }
    // getResourceName gives the full name, e.g. the message ends in
    // it.jalvatia.android:id/feature_discovery_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
