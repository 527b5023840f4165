/*
 * Binds the country picker layout: a FrameLayout root holding the countries list and a
 * DCLoadingView. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up both children in order and returns the binding, or throws naming the first missing id.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.jalvatia.android.R;
import it.jalvatia.android.ui.common.customviews.DCLoadingView;

/**
 * Binding for fragment_choose_country.xml: its root and the views with an id.
 */
public final class FragmentChooseCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listCountries;

  @NonNull
  public final DCLoadingView progressBar;

  private FragmentChooseCountryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listCountries, @NonNull DCLoadingView progressBar) {
    this.rootView = rootView;
    this.listCountries = listCountries;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent and attachToRoot false gives the root layout params from the
    // parent while still returning the root. It is attached below only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCountryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding that view's id, so the throw
    // below reports it.
    missingId: {
      id = R.id.list_countries;
      RecyclerView listCountries = ViewBindings.findChildViewById(rootView, id);
      if (listCountries == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      DCLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentChooseCountryBinding((FrameLayout) rootView, listCountries, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
