/*
 * Binds the location settings layout: under a LinearLayout root, the text showing the location in
 * use and the GPS button. bind looks up the two children in that order and builds the binding only
 * if both exist; otherwise it throws naming the missing ID. Both inflate overloads return through
 * bind.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds activity_settings_location: the location in use and the GPS button.
 */
public final class ActivitySettingsLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsLocationCurrent;

  @NonNull
  public final Button settingsLocationGps;

  private ActivitySettingsLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsLocationCurrent, @NonNull Button settingsLocationGps) {
    this.rootView = rootView;
    this.settingsLocationCurrent = settingsLocationCurrent;
    this.settingsLocationGps = settingsLocationGps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, since it would then return the parent instead of this
    // layout's root; parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_settings_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // settings_location_current is searched first, so a layout lacking both views reports that
      // ID, e.g. "Missing required view with ID:
      // it.jalvatia.android:id/settings_location_current".
      id = R.id.settings_location_current;
      TextView settingsLocationCurrent = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocationCurrent == null) {
        break missingId;
      }

      id = R.id.settings_location_gps;
      Button settingsLocationGps = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocationGps == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivitySettingsLocationBinding((LinearLayout) rootView, settingsLocationCurrent, settingsLocationGps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
