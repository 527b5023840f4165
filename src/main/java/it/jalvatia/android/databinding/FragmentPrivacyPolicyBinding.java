/*
 * Binds an inflated fragment_privacy_policy layout: a LinearLayout root with a DCSpannableTextView
 * message, a DCLoadingView progress indicator and an accept Button. inflate creates the view tree
 * and hands it to bind. bind resolves the three ids in order and returns a binding only when all
 * are present; otherwise it throws NullPointerException naming the first missing id.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.jalvatia.android.R;
import it.jalvatia.android.ui.common.customviews.DCLoadingView;
import it.jalvatia.android.ui.common.customviews.DCSpannableTextView;

/**
 * Binding for fragment_privacy_policy.xml: its root and the views with an id.
 */
public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DCSpannableTextView privacyPolicyMessage;

  @NonNull
  public final DCLoadingView progressBar;

  @NonNull
  public final Button privacyPolicyAcceptButton;

  private FragmentPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull DCSpannableTextView privacyPolicyMessage, @NonNull DCLoadingView progressBar, @NonNull Button privacyPolicyAcceptButton) {
    this.rootView = rootView;
    this.privacyPolicyMessage = privacyPolicyMessage;
    this.progressBar = progressBar;
    this.privacyPolicyAcceptButton = privacyPolicyAcceptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching under this method's control,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // break jumps past the return to the error path, while id still holds the id that was not
    // found.
    missingId: {
      id = R.id.privacy_policy_message;
      DCSpannableTextView privacyPolicyMessage = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      DCLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.privacy_policy_accept_button;
      Button privacyPolicyAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyAcceptButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new FragmentPrivacyPolicyBinding((LinearLayout) rootView, privacyPolicyMessage, progressBar, privacyPolicyAcceptButton);
    }
    // Example: without progress_bar, the message lookup passes and the second lookup breaks, so
    // the exception names the resource of progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
