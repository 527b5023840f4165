/*
 * Gives typed access to a LinearLayout root and the single TextView under it that holds the
 * more-info text. inflate() creates the tree from the layout and may attach it to a parent, then
 * calls bind(). bind() looks up the text view by id and builds the binding, throwing if the view
 * is absent.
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
 * Binds include_store_more_info: a store's additional information text.
 */
public final class IncludeStoreMoreInfoBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to LinearLayout, so passing a root of another class fails
   * with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView storeMoreInfo;

  private IncludeStoreMoreInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView storeMoreInfo) {
    this.rootView = rootView;
    this.storeMoreInfo = storeMoreInfo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent still supplies layout params; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.include_store_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreMoreInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block sends every failure to one exit that reports the id held in id. With one
    // lookup, that is the store_more_info id.
    missingId: {
      id = R.id.store_more_info;
      android.widget.TextView storeMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeMoreInfo == null) {
        break missingId;
      }

      return new IncludeStoreMoreInfoBinding((android.widget.LinearLayout) rootView, storeMoreInfo);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
