/*
 * Binds the country confirmation screen: a LinearLayout root holding the artwork and flag images,
 * a DCLoadingView, a ProgressBar, the selected-country, change-country and privacy texts, and the
 * continue button. The inflate overloads build the tree and hand the root to bind. bind looks up
 * the eight children in a fixed order and returns a binding only when every one is present. The
 * first id not found ends the lookups and is reported by name in a NullPointerException. The
 * progress_bar id is also used by FragmentChooseCountryBinding, but each binding searches only its
 * own root.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.jalvatia.android.R;
import it.jalvatia.android.ui.common.customviews.DCLoadingView;
import it.jalvatia.android.ui.common.customviews.DCSpannableTextView;

/**
 * Binding for fragment_country.xml: its root and the views with an id.
 */
public final class FragmentCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView countryArtwork;

  /**
   * Of type DCLoadingView, found under R.id.progress_bar; the separate ProgressBar is
   * progressBarPrivacy.
   */
  @NonNull
  public final DCLoadingView progressBar;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final DCSpannableTextView countrySelectedMessage;

  @NonNull
  public final DCSpannableTextView changeCountryCta;

  @NonNull
  public final ProgressBar progressBarPrivacy;

  @NonNull
  public final DCSpannableTextView privacyPolicyMessage;

  @NonNull
  public final Button continueButton;

  private FragmentCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView countryArtwork, @NonNull DCLoadingView progressBar, @NonNull ImageView countryFlag, @NonNull DCSpannableTextView countrySelectedMessage, @NonNull DCSpannableTextView changeCountryCta, @NonNull ProgressBar progressBarPrivacy, @NonNull DCSpannableTextView privacyPolicyMessage, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.countryArtwork = countryArtwork;
    this.progressBar = progressBar;
    this.countryFlag = countryFlag;
    this.countrySelectedMessage = countrySelectedMessage;
    this.changeCountryCta = changeCountryCta;
    this.progressBarPrivacy = progressBarPrivacy;
    this.privacyPolicyMessage = privacyPolicyMessage;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is done by hand below so bind always receives
    // the layout root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the view that was missing and
    // no later view is searched.
    missingId: {
      id = R.id.country_artwork;
      ImageView countryArtwork = ViewBindings.findChildViewById(rootView, id);
      if (countryArtwork == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      DCLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_selected_message;
      DCSpannableTextView countrySelectedMessage = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectedMessage == null) {
        break missingId;
      }

      id = R.id.change_country_cta;
      DCSpannableTextView changeCountryCta = ViewBindings.findChildViewById(rootView, id);
      if (changeCountryCta == null) {
        break missingId;
      }

      id = R.id.progress_bar_privacy;
      // Declared as ProgressBar, so the view with this id must be a ProgressBar or subclass, or
      // the assignment throws ClassCastException at run time.
      ProgressBar progressBarPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPrivacy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_message;
      DCSpannableTextView privacyPolicyMessage = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyMessage == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentCountryBinding((LinearLayout) rootView, countryArtwork, progressBar, countryFlag, countrySelectedMessage, changeCountryCta, progressBarPrivacy, privacyPolicyMessage, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
