/*
 * Binds the push list screen's FrameLayout root to its three children: the empty text, the list
 * and the loading spinner. Both inflate overloads end in bind. bind finds the children by ID in
 * that order and throws with the resource name of the first one missing.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds activity_push, the push list screen: list, empty text and loading.
 */
public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pushEmpty;

  @NonNull
  public final RecyclerView pushList;

  @NonNull
  public final ProgressBar pushLoading;

  private ActivityPushBinding(@NonNull FrameLayout rootView, @NonNull TextView pushEmpty, @NonNull RecyclerView pushList, @NonNull ProgressBar pushLoading) {
    this.rootView = rootView;
    this.pushEmpty = pushEmpty;
    this.pushList = pushList;
    this.pushLoading = pushLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own FrameLayout; addView attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If push_empty and push_list are both absent, id still holds push_empty when the break
      // happens, so only that one is named.
      id = R.id.push_empty;
      TextView pushEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pushEmpty == null) {
        break missingId;
      }

      id = R.id.push_list;
      RecyclerView pushList = ViewBindings.findChildViewById(rootView, id);
      if (pushList == null) {
        break missingId;
      }

      id = R.id.push_loading;
      ProgressBar pushLoading = ViewBindings.findChildViewById(rootView, id);
      if (pushLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityPushBinding((FrameLayout) rootView, pushEmpty, pushList, pushLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
