/*
 * Gives typed access to the two TextViews of item_search_init_empty_state under a LinearLayout
 * root. Control runs from inflate to bind to the private constructor. bind resolves
 * empty_state_message and then empty_state_submessage, throwing a NullPointerException that names
 * the first ID not found, so a built instance always has both fields set.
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
 * Binds item_search_init_empty_state: the no-results message and submessage.
 */
public final class ItemSearchInitEmptyStateBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView emptyStateMessage;
  @NonNull
  public final android.widget.TextView emptyStateSubmessage;

  private ItemSearchInitEmptyStateBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView emptyStateMessage, @NonNull android.widget.TextView emptyStateSubmessage) {
    this.rootView = rootView;
    this.emptyStateMessage = emptyStateMessage;
    this.emptyStateSubmessage = emptyStateSubmessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is not
   * attached to one.
   */
  @NonNull
  public static ItemSearchInitEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchInitEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_init_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchInitEmptyStateBinding bind(@NonNull View view) {
    // A view that is not a LinearLayout fails here with ClassCastException before any ID is looked
    // up.
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.TextView emptyStateMessage = rootView.findViewById(R.id.empty_state_message);
    if (emptyStateMessage == null) {
      throw new NullPointerException("Missing required view with ID: empty_state_message");
    }
    // Looked up from the root, not from emptyStateMessage, so the two views need not be siblings.
    android.widget.TextView emptyStateSubmessage = rootView.findViewById(R.id.empty_state_submessage);
    if (emptyStateSubmessage == null) {
      throw new NullPointerException("Missing required view with ID: empty_state_submessage");
    }
    return new ItemSearchInitEmptyStateBinding(rootView, emptyStateMessage, emptyStateSubmessage);
  }
}
