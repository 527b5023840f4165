/*
 * Gives typed access to the RecyclerView of base_lv_activity, whose root is a LinearLayout. Both
 * inflate overloads inflate the layout and pass the root to bind, which looks up the list and
 * either builds the binding or throws, naming the missing id.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds base_lv_activity, the menu list screens: one list.
 */
public final class BaseLvActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView baseLvActivityListView;

  private BaseLvActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView baseLvActivityListView) {
    this.rootView = rootView;
    this.baseLvActivityListView = baseLvActivityListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLvActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the layout params come from the parent,
    // while the inflater still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.base_lv_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLvActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.base_lv_activity_list_view;
      RecyclerView baseLvActivityListView = ViewBindings.findChildViewById(rootView, id);
      if (baseLvActivityListView == null) {
        break missingId;
      }

      return new BaseLvActivityBinding((LinearLayout) rootView, baseLvActivityListView);
    }
    // getResourceName gives the full package:type/entry name of the id for the message, not just
    // the short id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
