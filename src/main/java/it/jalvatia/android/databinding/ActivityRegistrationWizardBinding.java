/*
 * Holds typed references to the views of the registration wizard layout and builds them from an
 * inflated or existing view tree. inflate loads the layout without attaching it, optionally adds
 * it to the parent, then delegates to bind, which looks up each child by id. bind never throws for
 * a missing child: the nested wizard layout and the four guidelines become null when absent. The
 * root view itself fills the non-null base layout field.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

public final class ActivityRegistrationWizardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View activityBaseWizardLayout;

  @Nullable
  public final ActivityRegistrationWizardLayoutBinding activityRegistrationWizardLayout;

  @Nullable
  public final Guideline bottom;

  @Nullable
  public final Guideline left;

  @Nullable
  public final Guideline right;

  @Nullable
  public final Guideline top;

  private ActivityRegistrationWizardBinding(@NonNull View rootView,
      @NonNull View activityBaseWizardLayout,
      @Nullable ActivityRegistrationWizardLayoutBinding activityRegistrationWizardLayout,
      @Nullable Guideline bottom, @Nullable Guideline left, @Nullable Guideline right,
      @Nullable Guideline top) {
    this.rootView = rootView;
    this.activityBaseWizardLayout = activityBaseWizardLayout;
    this.activityRegistrationWizardLayout = activityRegistrationWizardLayout;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.top = top;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // while leaving attachment to the flag below. parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_registration_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationWizardBinding bind(@NonNull View rootView) {
    // All child views are optional here, so missing ones are bound as null.
    View activityBaseWizardLayout = rootView;
    View activityRegistrationWizardLayout = ViewBindings.findChildViewById(rootView,
        R.id.activity_registration_wizard_layout);
    ActivityRegistrationWizardLayoutBinding activityRegistrationWizardLayoutBinding;
    // The nested binding is created only when its container view exists, so its own bind runs only
    // on a real subtree.
    if (activityRegistrationWizardLayout == null) {
      activityRegistrationWizardLayoutBinding = null;
    }
    else {
      activityRegistrationWizardLayoutBinding = ActivityRegistrationWizardLayoutBinding.bind(activityRegistrationWizardLayout);
    }
    Guideline bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
    Guideline left = ViewBindings.findChildViewById(rootView, R.id.left);
    Guideline right = ViewBindings.findChildViewById(rootView, R.id.right);
    Guideline top = ViewBindings.findChildViewById(rootView, R.id.top);

    return new ActivityRegistrationWizardBinding(rootView, activityBaseWizardLayout,
        activityRegistrationWizardLayoutBinding, bottom, left, right, top);
  }
}
