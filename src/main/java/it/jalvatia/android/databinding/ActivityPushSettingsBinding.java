/*
 * Binds the push settings layout: a LinearLayout root and the RecyclerView that shows the
 * settings. bind makes one ID lookup below the root and throws with the resource name if it fails.
 * inflate goes through bind, so both paths check the same way.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds activity_push_settings, the push settings screen: one list.
 */
public final class ActivityPushSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pushSettingsList;

  private ActivityPushSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView pushSettingsList) {
    this.rootView = rootView;
    this.pushSettingsList = pushSettingsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingsBinding bind(@NonNull View rootView) {
    // Set before the search so that on failure the message can name the list's ID.
    int id;
    missingId: {
      id = R.id.push_settings_list;
      RecyclerView pushSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the list must be a descendant, since the search
      // skips the root itself.
      return new ActivityPushSettingsBinding((LinearLayout) rootView, pushSettingsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
