/*
 * Keeps a direct reference to the search EditText of the item_landing_products_search layout.
 * inflate builds the layout and passes its root to bind. bind finds the input under that root,
 * throws a NullPointerException naming the id when it is absent, and stores it with the
 * FrameLayout root.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds item_landing_products_search, the search field of a products list.
 */
public final class ItemLandingProductsSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText landingProductsSearchInput;

  /**
   * Private, so instances exist only after bind has found the input.
   */
  private ItemLandingProductsSearchBinding(@NonNull FrameLayout rootView, @NonNull EditText landingProductsSearchInput) {
    this.rootView = rootView;
    this.landingProductsSearchInput = landingProductsSearchInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingProductsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params (attachToRoot false). Adding the view
    // happens below and only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_landing_products_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingProductsSearchBinding bind(@NonNull View rootView) {
    int id = R.id.landing_products_search_input;
    // The result is the EditText, or null when no view with this id exists under rootView. The
    // null case is handled on the next line.
    EditText landingProductsSearchInput = ViewBindings.findChildViewById(rootView, id);
    if (landingProductsSearchInput == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs a FrameLayout root, and returning it from getRoot relies on that type.
    return new ItemLandingProductsSearchBinding((FrameLayout) rootView, landingProductsSearchInput);
  }
}
