/*
 * Gives typed access to a layout whose ConstraintLayout root holds a ViewPager2 and a
 * DCLoadingView. Callers either inflate the layout with one of the inflate methods or pass an
 * existing view tree to bind. Both paths end in bind, which looks up each child by id and builds
 * the binding only when every child is present.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.webfacile.volantinofacile.R;

import it.jalvatia.android.ui.common.customviews.DCLoadingView;

public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final DCLoadingView progressBar;

  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull DCLoadingView progressBar) {
    this.rootView = rootView;
    this.pager = pager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and the inflater does not generate
    // layout params for it from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and, when asked, adds the root below; if attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.allStories;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This id constant comes from com.facebook.R, so the progress view in the layout must carry
      // that same int value to be found.
      id = com.facebook.R.id.progress_bar;
      DCLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityStoriesBinding((ConstraintLayout) rootView, pager, progressBar);
    }
    // Turns the int id into its resource name for the message; an id that is not a known resource
    // would make getResourceName throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
