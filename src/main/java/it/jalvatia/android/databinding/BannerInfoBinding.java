/*
 * Wraps the banner_info layout, whose root is itself the custom BannerInfoView, so the binding
 * holds no child views and only hands that root back.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;
import it.jalvatia.android.ui.viewer.landingactivity.customview.BannerInfoView;

/**
 * Binds banner_info, the info banner of the viewer.
 */
public final class BannerInfoBinding implements ViewBinding {
  @NonNull
  private final BannerInfoView rootView;

  private BannerInfoBinding(@NonNull BannerInfoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BannerInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The root is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.banner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a BannerInfoView.
    return new BannerInfoBinding((BannerInfoView) rootView);
  }
}
