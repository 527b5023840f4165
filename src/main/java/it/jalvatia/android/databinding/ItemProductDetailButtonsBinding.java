/*
 * Holds direct references to the three buttons of an inflated LinearLayout so callers avoid
 * repeated view lookups. Both inflate overloads funnel into bind, which casts the root, finds each
 * button by id and throws on the first missing one, so any instance that exists has all fields
 * set. No other state is kept.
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
 * Binds item_product_detail_buttons: the buttons section of the product details.
 */
public final class ItemProductDetailButtonsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button productDetailsActionFavorites;

  @NonNull
  public final android.widget.Button productDetailsActionShowMore;

  @NonNull
  public final android.widget.Button productDetailsActionCall;

  private ItemProductDetailButtonsBinding(@NonNull android.widget.LinearLayout rootView, android.widget.Button productDetailsActionFavorites, android.widget.Button productDetailsActionShowMore, android.widget.Button productDetailsActionCall) {
    this.rootView = rootView;
    this.productDetailsActionFavorites = productDetailsActionFavorites;
    this.productDetailsActionShowMore = productDetailsActionShowMore;
    this.productDetailsActionCall = productDetailsActionCall;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with false builds layout params from it without adding the view,
    // and returns the layout root rather than the parent, which is what bind needs; attaching is
    // done by addView, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_product_detail_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailButtonsBinding bind(@NonNull View view) {
    // A view that is not a LinearLayout fails this cast with ClassCastException before any lookup
    // runs.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.Button productDetailsActionFavorites = rootView.findViewById(R.id.product_details_action_favorites);
    if (productDetailsActionFavorites == null) {
      throw new NullPointerException("Missing required view with ID: product_details_action_favorites");
    }
    android.widget.Button productDetailsActionShowMore = rootView.findViewById(R.id.product_details_action_show_more);
    if (productDetailsActionShowMore == null) {
      throw new NullPointerException("Missing required view with ID: product_details_action_show_more");
    }
    android.widget.Button productDetailsActionCall = rootView.findViewById(R.id.product_details_action_call);
    if (productDetailsActionCall == null) {
      throw new NullPointerException("Missing required view with ID: product_details_action_call");
    }
    return new ItemProductDetailButtonsBinding(rootView, productDetailsActionFavorites, productDetailsActionShowMore, productDetailsActionCall);
  }
}
