/*
 * Wraps the wizard login layout in one object with a final field per view: a LinearLayout root
 * holding an image, three DCSpannableTextView instances and two buttons. inflate builds the tree
 * and calls bind. bind casts the root and resolves six ids in order. It fails with
 * NullPointerException naming the first absent id, so a constructed instance never holds a null
 * view.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds fragment_wizard_login: the login step of the registration wizard (header image, messages, manual and Facebook buttons, "don't ask again" label).
 */
public final class FragmentWizardLoginBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView loginImage;
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginMessage;
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginDisclaimerMessage;
  @NonNull
  public final android.widget.Button loginManualRegistrationButton;
  @NonNull
  public final android.widget.Button loginFacebookConnectButton;
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginDonAskAgain;

  /**
   * Private, so instances come only from bind, where each argument has been checked.
   */
  private FragmentWizardLoginBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView loginImage, @NonNull it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginMessage, @NonNull it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginDisclaimerMessage, @NonNull android.widget.Button loginManualRegistrationButton, @NonNull android.widget.Button loginFacebookConnectButton, @NonNull it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginDonAskAgain) {
    this.rootView = rootView;
    this.loginImage = loginImage;
    this.loginMessage = loginMessage;
    this.loginDisclaimerMessage = loginDisclaimerMessage;
    this.loginManualRegistrationButton = loginManualRegistrationButton;
    this.loginFacebookConnectButton = loginFacebookConnectButton;
    this.loginDonAskAgain = loginDonAskAgain;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the root
    // gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the return value is the LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_wizard_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with null, addView throws NullPointerException after the layout
      // has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardLoginBinding bind(@NonNull View view) {
    // A root of any other type throws ClassCastException here, before any child lookup.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // findViewById also matches the root itself and returns the first depth-first match; a wrong
    // view type at an id throws ClassCastException at the assignment.
    android.widget.ImageView loginImage = rootView.findViewById(R.id.login_image);
    if (loginImage == null) {
      throw new NullPointerException("Missing required view with ID: login_image");
    }
    it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginMessage = rootView.findViewById(R.id.login_message);
    if (loginMessage == null) {
      throw new NullPointerException("Missing required view with ID: login_message");
    }
    it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginDisclaimerMessage = rootView.findViewById(R.id.login_disclaimer_message);
    if (loginDisclaimerMessage == null) {
      throw new NullPointerException("Missing required view with ID: login_disclaimer_message");
    }
    android.widget.Button loginManualRegistrationButton = rootView.findViewById(R.id.login_manual_registration_button);
    if (loginManualRegistrationButton == null) {
      throw new NullPointerException("Missing required view with ID: login_manual_registration_button");
    }
    android.widget.Button loginFacebookConnectButton = rootView.findViewById(R.id.login_facebook_connect_button);
    if (loginFacebookConnectButton == null) {
      throw new NullPointerException("Missing required view with ID: login_facebook_connect_button");
    }
    // Last of the six lookups; reaching the constructor means every id was found.
    it.jalvatia.android.ui.common.customviews.DCSpannableTextView loginDonAskAgain = rootView.findViewById(R.id.login_don_ask_again);
    if (loginDonAskAgain == null) {
      throw new NullPointerException("Missing required view with ID: login_don_ask_again");
    }
    // All six fields are set once here and never reassigned, so references stay valid for the
    // lifetime of the view tree.
    return new FragmentWizardLoginBinding(rootView, loginImage, loginMessage, loginDisclaimerMessage, loginManualRegistrationButton, loginFacebookConnectButton, loginDonAskAgain);
  }
}
