/*
 * Wraps an inflated fragment_init layout, whose FrameLayout root holds one required loading view
 * with id init_progress. Both inflate overloads end in bind. bind looks that view up and either
 * builds the binding or throws NullPointerException naming the missing id.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.jalvatia.android.R;
import it.jalvatia.android.ui.common.customviews.DCLoadingView;

/**
 * Binding for fragment_init.xml: its root and the views with an id.
 */
public final class FragmentInitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DCLoadingView initProgress;

  private FragmentInitBinding(@NonNull FrameLayout rootView, @NonNull DCLoadingView initProgress) {
    this.rootView = rootView;
    this.initProgress = initProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so it joins parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.init_progress;
      DCLoadingView initProgress = ViewBindings.findChildViewById(rootView, id);
      if (initProgress == null) {
        break missingId;
      }

      return new FragmentInitBinding((FrameLayout) rootView, initProgress);
    }
    // Reached only through the break, with id still holding the missing view's id, which
    // getResourceName turns into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
