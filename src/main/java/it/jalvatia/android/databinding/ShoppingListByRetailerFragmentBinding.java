/*
 * Binds the retailer shopping-list tab: a FrameLayout root holding a nested loading binding, a
 * recycler and an empty-state view. inflate creates the layout and passes it to bind, which finds
 * the three children in order inside a labelled block, building the nested loading binding as soon
 * as its view is found. A missing direct child breaks out and is reported by its full resource
 * name; a failure inside the nested loading binding throws its own exception instead.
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
 * Binds shopping_list_by_retailer_fragment: the shopping list tab of the retailer details (ShoppingListByRetailerFragment).
 */
public final class ShoppingListByRetailerFragmentBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Nested binding over the included loading layout, so the loading indicator is reached through
   * shoppingListByRetailerLoading.includeLoading.loading.
   */
  @NonNull
  public final ShoppingListLoadingBinding shoppingListByRetailerLoading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView shoppingListByRetailerRecycler;

  @NonNull
  public final it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView shoppingListByRetailerEmptyState;

  private ShoppingListByRetailerFragmentBinding(@NonNull android.widget.FrameLayout rootView, @NonNull ShoppingListLoadingBinding shoppingListByRetailerLoading, @NonNull androidx.recyclerview.widget.RecyclerView shoppingListByRetailerRecycler, @NonNull it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView shoppingListByRetailerEmptyState) {
    this.rootView = rootView;
    this.shoppingListByRetailerLoading = shoppingListByRetailerLoading;
    this.shoppingListByRetailerRecycler = shoppingListByRetailerRecycler;
    this.shoppingListByRetailerEmptyState = shoppingListByRetailerEmptyState;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListByRetailerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListByRetailerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the flag alone decides whether addView runs, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.shopping_list_by_retailer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListByRetailerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked first, so a layout missing both the loading view and the recycler reports the
      // loading id.
      id = R.id.shopping_list_by_retailer_loading;
      View shoppingListByRetailerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListByRetailerLoadingView == null) {
        break missingId;
      }
      // ShoppingListLoadingBinding.bind casts this view to FrameLayout and looks up
      // include_loading; if that is missing it throws with the literal include_loading message,
      // leaving this block without reaching getResourceName.
      ShoppingListLoadingBinding shoppingListByRetailerLoading = ShoppingListLoadingBinding.bind(shoppingListByRetailerLoadingView);

      // Plain RecyclerView here, unlike the project's own recycler type used by
      // ShoppingListLayoutBinding.
      id = R.id.shopping_list_by_retailer_recycler;
      androidx.recyclerview.widget.RecyclerView shoppingListByRetailerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListByRetailerRecycler == null) {
        break missingId;
      }

      id = R.id.shopping_list_by_retailer_empty_state;
      it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView shoppingListByRetailerEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListByRetailerEmptyState == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only now, after all three lookups and the nested bind have
      // succeeded.
      return new ShoppingListByRetailerFragmentBinding((android.widget.FrameLayout) rootView, shoppingListByRetailerLoading, shoppingListByRetailerRecycler, shoppingListByRetailerEmptyState);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
