/*
 * Wraps the inflated bottom sheet layout and gives typed access to its root LinearLayout, the card
 * and the FrameLayout inside that card. Both inflate overloads end in bind. bind looks up the card
 * and the container below the root and throws if either is absent, so every field of a returned
 * instance is non-null.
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
 * Binds include_map_bottom_sheet: the bottom sheet of the stores map: a card holding the sheet's fragment (a store's details or the list of stores).
 */
public final class IncludeMapBottomSheetBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root view for both. This field
   * and getRoot() therefore return one LinearLayout.
   */
  @NonNull
  public final android.widget.LinearLayout bottomSheet;

  @NonNull
  public final androidx.cardview.widget.CardView bottomSheetCard;

  @NonNull
  public final android.widget.FrameLayout bottomSheetContainer;

  private IncludeMapBottomSheetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout bottomSheet, @NonNull androidx.cardview.widget.CardView bottomSheetCard, @NonNull android.widget.FrameLayout bottomSheetContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetCard = bottomSheetCard;
    this.bottomSheetContainer = bottomSheetContainer;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the check below. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_map_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMapBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view for the error after the block. ViewBindings.findChildViewById searches only below the
    // root, never the root itself.
    missingId: {
      id = R.id.bottom_sheet_card;
      androidx.cardview.widget.CardView bottomSheetCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCard == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_container;
      android.widget.FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      // Both casts throw ClassCastException unless the view given to bind is a LinearLayout.
      return new IncludeMapBottomSheetBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, bottomSheetCard, bottomSheetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
