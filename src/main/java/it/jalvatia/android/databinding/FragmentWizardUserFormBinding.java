/*
 * Exposes the views of the wizard user form as final typed fields. These cover the title, the
 * name, surname, email, city and age inputs, the gender selector and the next button. inflate
 * creates the layout and calls bind, which casts the root to LinearLayout and reuses that same
 * object as containerUserForm. bind then checks ten ids in order and throws on the first absent
 * one. Only after all pass is the instance built, so callers can read each field without null
 * checks.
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
 * Binds fragment_wizard_user_form: the form step of the registration wizard; its root is containerUserForm.
 */
public final class FragmentWizardUserFormBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final android.widget.LinearLayout containerUserForm;
  @NonNull
  public final android.widget.TextView userFormTitle;
  @NonNull
  public final android.widget.EditText userFormEtName;
  @NonNull
  public final android.widget.EditText userFormEtSurname;
  @NonNull
  public final android.widget.EditText userFormEtEmail;
  /**
   * Looked up by its own id, independently of userFormEtCity; both must be present.
   */
  @NonNull
  public final android.widget.LinearLayout userFormGCity;
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.edittext.PlacesAutoCompleteTextView userFormEtCity;
  /**
   * Looked up by its own id, independently of userFormEtAge; absence of either throws.
   */
  @NonNull
  public final android.widget.LinearLayout userFormGAge;
  @NonNull
  public final android.widget.EditText userFormEtAge;
  @NonNull
  public final android.widget.LinearLayout genderSelector;
  @NonNull
  public final android.widget.Button fragmentWizardNextBt;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private FragmentWizardUserFormBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout containerUserForm, @NonNull android.widget.TextView userFormTitle, @NonNull android.widget.EditText userFormEtName, @NonNull android.widget.EditText userFormEtSurname, @NonNull android.widget.EditText userFormEtEmail, @NonNull android.widget.LinearLayout userFormGCity, @NonNull it.jalvatia.android.ui.common.customviews.edittext.PlacesAutoCompleteTextView userFormEtCity, @NonNull android.widget.LinearLayout userFormGAge, @NonNull android.widget.EditText userFormEtAge, @NonNull android.widget.LinearLayout genderSelector, @NonNull android.widget.Button fragmentWizardNextBt) {
    this.rootView = rootView;
    this.containerUserForm = containerUserForm;
    this.userFormTitle = userFormTitle;
    this.userFormEtName = userFormEtName;
    this.userFormEtSurname = userFormEtSurname;
    this.userFormEtEmail = userFormEtEmail;
    this.userFormGCity = userFormGCity;
    this.userFormEtCity = userFormEtCity;
    this.userFormGAge = userFormGAge;
    this.userFormEtAge = userFormEtAge;
    this.genderSelector = genderSelector;
    this.fragmentWizardNextBt = fragmentWizardNextBt;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardUserFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardUserFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the form root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_wizard_user_form, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardUserFormBinding bind(@NonNull View view) {
    // A root that is not a LinearLayout throws ClassCastException first, before any lookup.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    // This cast cannot fail, since rootView already has that type; it only gives the root a second
    // name.
    android.widget.LinearLayout containerUserForm = (android.widget.LinearLayout) rootView;
    android.widget.TextView userFormTitle = rootView.findViewById(R.id.user_form_title);
    if (userFormTitle == null) {
      throw new NullPointerException("Missing required view with ID: user_form_title");
    }
    // Lookups only check presence; no input type, hint or content is read here.
    android.widget.EditText userFormEtName = rootView.findViewById(R.id.user_form_et_name);
    if (userFormEtName == null) {
      throw new NullPointerException("Missing required view with ID: user_form_et_name");
    }
    android.widget.EditText userFormEtSurname = rootView.findViewById(R.id.user_form_et_surname);
    if (userFormEtSurname == null) {
      throw new NullPointerException("Missing required view with ID: user_form_et_surname");
    }
    android.widget.EditText userFormEtEmail = rootView.findViewById(R.id.user_form_et_email);
    if (userFormEtEmail == null) {
      throw new NullPointerException("Missing required view with ID: user_form_et_email");
    }
    android.widget.LinearLayout userFormGCity = rootView.findViewById(R.id.user_form_g_city);
    if (userFormGCity == null) {
      throw new NullPointerException("Missing required view with ID: user_form_g_city");
    }
    // The declared type must match the view in the layout: a mismatch throws ClassCastException
    // here rather than the NullPointerException used for absence.
    it.jalvatia.android.ui.common.customviews.edittext.PlacesAutoCompleteTextView userFormEtCity = rootView.findViewById(R.id.user_form_et_city);
    if (userFormEtCity == null) {
      throw new NullPointerException("Missing required view with ID: user_form_et_city");
    }
    android.widget.LinearLayout userFormGAge = rootView.findViewById(R.id.user_form_g_age);
    if (userFormGAge == null) {
      throw new NullPointerException("Missing required view with ID: user_form_g_age");
    }
    android.widget.EditText userFormEtAge = rootView.findViewById(R.id.user_form_et_age);
    if (userFormEtAge == null) {
      throw new NullPointerException("Missing required view with ID: user_form_et_age");
    }
    android.widget.LinearLayout genderSelector = rootView.findViewById(R.id.gender_selector);
    if (genderSelector == null) {
      throw new NullPointerException("Missing required view with ID: gender_selector");
    }
    // Tenth and last id checked; any earlier failure means this line is never reached.
    android.widget.Button fragmentWizardNextBt = rootView.findViewById(R.id.fragment_wizard_next_bt);
    if (fragmentWizardNextBt == null) {
      throw new NullPointerException("Missing required view with ID: fragment_wizard_next_bt");
    }
    // Passes rootView twice, as root and as containerUserForm, which is why both fields always
    // refer to the same view.
    return new FragmentWizardUserFormBinding(rootView, containerUserForm, userFormTitle, userFormEtName, userFormEtSurname, userFormEtEmail, userFormGCity, userFormEtCity, userFormGAge, userFormEtAge, genderSelector, fragmentWizardNextBt);
  }
}
