/*
 * Binds a preferred retailer row: a header, the flyers RecyclerView, an empty state and a
 * notification button. The header and the empty state are included layouts. bind finds each
 * container and wraps it with ItemPreferredRetailerHeaderBinding.bind or
 * ItemPreferredRetailerEmptyStateBinding.bind, so those inner views are resolved and checked by
 * their own bindings. The steps run header, recycler, empty state, button, and the first failure
 * throws.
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
 * Binds item_preferred_retailer: one preferred retailer, header, flyers or empty state, notification button. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class ItemPreferredRetailerBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final ItemPreferredRetailerHeaderBinding header;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView preferredFlyersRecycler;
  @NonNull
  public final ItemPreferredRetailerEmptyStateBinding emptyStateContent;
  @NonNull
  public final android.widget.Button notificationButton;

  /**
   * Private, so any instance carries resolved nested bindings and views.
   */
  private ItemPreferredRetailerBinding(@NonNull android.view.View rootView, @NonNull ItemPreferredRetailerHeaderBinding header, @NonNull androidx.recyclerview.widget.RecyclerView preferredFlyersRecycler, @NonNull ItemPreferredRetailerEmptyStateBinding emptyStateContent, @NonNull android.widget.Button notificationButton) {
    this.rootView = rootView;
    this.header = header;
    this.preferredFlyersRecycler = preferredFlyersRecycler;
    this.emptyStateContent = emptyStateContent;
    this.notificationButton = notificationButton;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferredRetailerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferredRetailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. The addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_preferred_retailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferredRetailerBinding bind(@NonNull View view) {
    // No cast, so bind accepts any view type that holds these ids.
    android.view.View rootView = view;
    View headerView = rootView.findViewById(R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: header");
    }
    // Throws from the header's own bind if its container lacks header_retailer_icon,
    // header_retailer_name or header_heart_icon. That happens before the recycler is looked up.
    ItemPreferredRetailerHeaderBinding header = ItemPreferredRetailerHeaderBinding.bind(headerView);
    androidx.recyclerview.widget.RecyclerView preferredFlyersRecycler = rootView.findViewById(R.id.preferred_flyers_recycler);
    if (preferredFlyersRecycler == null) {
      throw new NullPointerException("Missing required view with ID: preferred_flyers_recycler");
    }
    View emptyStateContentView = rootView.findViewById(R.id.empty_state_content);
    if (emptyStateContentView == null) {
      throw new NullPointerException("Missing required view with ID: empty_state_content");
    }
    // The empty-state binding requires empty_state_image and empty_state_message under this
    // container, or it throws before the button lookup.
    ItemPreferredRetailerEmptyStateBinding emptyStateContent = ItemPreferredRetailerEmptyStateBinding.bind(emptyStateContentView);
    android.widget.Button notificationButton = rootView.findViewById(R.id.notification_button);
    if (notificationButton == null) {
      throw new NullPointerException("Missing required view with ID: notification_button");
    }
    // Every part has been resolved by this point. The nested bindings share their views with this
    // row's view tree.
    return new ItemPreferredRetailerBinding(rootView, header, preferredFlyersRecycler, emptyStateContent, notificationButton);
  }
}
