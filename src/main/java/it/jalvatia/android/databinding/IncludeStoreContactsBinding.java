/*
 * Wraps a store's contact block, a LinearLayout with phone and fax TextViews. bind searches below
 * the root for the phone and then the fax. On the first absence it throws a NullPointerException
 * carrying the missing view's full resource name.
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
 * Binds include_store_contacts: a store's phone and fax numbers.
 */
public final class IncludeStoreContactsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView storePhoneNumber;

  @NonNull
  public final android.widget.TextView storeFaxNumber;

  private IncludeStoreContactsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView storePhoneNumber, @NonNull android.widget.TextView storeFaxNumber) {
    this.rootView = rootView;
    this.storePhoneNumber = storePhoneNumber;
    this.storeFaxNumber = storeFaxNumber;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params. With attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.include_store_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Storing each id before its lookup lets the single throw after the block report whichever
    // view caused the break. The block can only be left by a break or by the return at its end.
    missingId: {
      id = R.id.store_phone_number;
      // ViewBindings.findChildViewById searches only the root's descendants, so a root whose own
      // id matches is never returned.
      android.widget.TextView storePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (storePhoneNumber == null) {
        break missingId;
      }

      id = R.id.store_fax_number;
      android.widget.TextView storeFaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (storeFaxNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; by this point both children
      // have been found.
      return new IncludeStoreContactsBinding((android.widget.LinearLayout) rootView, storePhoneNumber, storeFaxNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
