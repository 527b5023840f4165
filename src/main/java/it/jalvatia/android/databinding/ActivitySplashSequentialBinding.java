/*
 * Binds the sequential splash layout, whose root must be a ConstraintLayout holding a fragment
 * container and a footer text view. inflate loads the layout detached, adds it to parent only when
 * asked, and calls bind. bind checks the required children in order and stops at the first missing
 * one. It turns that view's id into a resource name for the NullPointerException message.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

public final class ActivitySplashSequentialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final TextView launchScreenOverlayFooter;

  private ActivitySplashSequentialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull TextView launchScreenOverlayFooter) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.launchScreenOverlayFooter = launchScreenOverlayFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashSequentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashSequentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_sequential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashSequentialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for lookup failures. A break skips the constructor call
    // and falls through to the error path, with id still holding the failing view's id. For
    // example, if the container is found but the footer is not, id holds
    // launch_screen_overlay_footer when the block exits.
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.launch_screen_overlay_footer;
      TextView launchScreenOverlayFooter = ViewBindings.findChildViewById(rootView, id);
      if (launchScreenOverlayFooter == null) {
        break missingId;
      }

      return new ActivitySplashSequentialBinding((ConstraintLayout) rootView, containerFragment,
          launchScreenOverlayFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
