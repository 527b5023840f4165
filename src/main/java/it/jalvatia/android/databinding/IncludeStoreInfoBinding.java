/*
 * Wraps an inflated LinearLayout and holds typed bindings for four included sections: opening
 * times, the times-not-available notice, contacts and more info. Callers reach these sections
 * through fields instead of view lookups. inflate() builds the view tree from the layout resource,
 * optionally adds it to a parent, then hands it to bind(). bind() finds each included child by id
 * and passes it to that section's own bind(). A binding is created only when all four children are
 * found; otherwise bind() throws and returns nothing.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds include_store_info: a store's opening times, contacts and more info, shown while the sheet is expanded.
 */
public final class IncludeStoreInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind() casts the view it is given to LinearLayout, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Each nested binding wraps the child view found under its own id inside this root, so the
   * nested bindings and this one share one view tree.
   */
  @NonNull
  public final StoreTimesBinding layoutInfoTimes;

  @NonNull
  public final IncludeStoreTimesNotAvailableBinding layoutTimesNotAvailable;

  @NonNull
  public final IncludeStoreContactsBinding layoutStoreContacts;

  @NonNull
  public final IncludeStoreMoreInfoBinding layoutStoreMoreInfo;

  private IncludeStoreInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull StoreTimesBinding layoutInfoTimes, @NonNull IncludeStoreTimesNotAvailableBinding layoutTimesNotAvailable, @NonNull IncludeStoreContactsBinding layoutStoreContacts, @NonNull IncludeStoreMoreInfoBinding layoutStoreMoreInfo) {
    this.rootView = rootView;
    this.layoutInfoTimes = layoutInfoTimes;
    this.layoutTimesNotAvailable = layoutTimesNotAvailable;
    this.layoutStoreContacts = layoutStoreContacts;
    this.layoutStoreMoreInfo = layoutStoreMoreInfo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the parent can still
    // supply layout params; addView then attaches the root explicitly. The caller must pass a
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves in id the view that was missing.
    // The order is times, not-available, contacts, more info, and only the first missing child is
    // reported.
    missingId: {
      id = R.id.layout_info_times;
      View layoutInfoTimesView = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoTimesView == null) {
        break missingId;
      }
      // A nested bind() can throw for its own missing views before this method checks the next
      // section.
      StoreTimesBinding layoutInfoTimes = StoreTimesBinding.bind(layoutInfoTimesView);

      id = R.id.layout_times_not_available;
      View layoutTimesNotAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimesNotAvailableView == null) {
        break missingId;
      }
      IncludeStoreTimesNotAvailableBinding layoutTimesNotAvailable = IncludeStoreTimesNotAvailableBinding.bind(layoutTimesNotAvailableView);

      id = R.id.layout_store_contacts;
      View layoutStoreContactsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreContactsView == null) {
        break missingId;
      }
      IncludeStoreContactsBinding layoutStoreContacts = IncludeStoreContactsBinding.bind(layoutStoreContactsView);

      id = R.id.layout_store_more_info;
      View layoutStoreMoreInfoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreMoreInfoView == null) {
        break missingId;
      }
      IncludeStoreMoreInfoBinding layoutStoreMoreInfo = IncludeStoreMoreInfoBinding.bind(layoutStoreMoreInfoView);

      return new IncludeStoreInfoBinding((android.widget.LinearLayout) rootView, layoutInfoTimes, layoutTimesNotAvailable, layoutStoreContacts, layoutStoreMoreInfo);
    }
    // Resolves the numeric id to its resource name so the message names the view. For example, a
    // missing contacts section gives a message ending in the layout_store_contacts resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
