/*
 * Binds the registration wizard's container layout, whose root ConstraintLayout is its only bound
 * view: the rootView and contaierRegistrationWizard fields are the same object. bind looks nothing
 * up by ID, so it cannot fail for a missing view; it only casts the given root.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds activity_registration_wizard_layout, the wizard container: its root is contaierRegistrationWizard.
 */
public final class ActivityRegistrationWizardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contaierRegistrationWizard;

  private ActivityRegistrationWizardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contaierRegistrationWizard) {
    this.rootView = rootView;
    this.contaierRegistrationWizard = contaierRegistrationWizard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationWizardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationWizardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_wizard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationWizardLayoutBinding bind(@NonNull View rootView) {
    // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
    ConstraintLayout contaierRegistrationWizard = (ConstraintLayout) rootView;
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both constructor arguments are the one root view.
    return new ActivityRegistrationWizardLayoutBinding((ConstraintLayout) rootView, contaierRegistrationWizard);
  }
}
