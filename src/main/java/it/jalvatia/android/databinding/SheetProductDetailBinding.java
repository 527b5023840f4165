/*
 * Wraps the product detail bottom sheet, whose LinearLayout root doubles as bottomSheet and holds
 * a handle image. The only way in is the three-argument inflate, which creates the layout and
 * passes it to bind; bind casts the root, then finds the handle or throws NullPointerException
 * with the handle's full resource name.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds sheet_product_detail, the product detail bottom sheet: its root is bottomSheet, with the handle arrow.
 */
public final class SheetProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView bottomSheetHandle;

  private SheetProductDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet, @NonNull ImageView bottomSheetHandle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetHandle = bottomSheetHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists here, so callers always state the parent and whether to
    // attach; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.sheet_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProductDetailBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a LinearLayout fails with ClassCastException
    // even when the handle exists.
    LinearLayout bottomSheet = (LinearLayout) rootView;
    // A missing view breaks out with its id left in `id`.
    int id;
    // The handle is the only required lookup; its absence is the one way to reach the code after
    // this block.
    missingId: {
      id = R.id.bottom_sheet_handle;
      ImageView bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held in bottomSheet.
      return new SheetProductDetailBinding((LinearLayout) rootView, bottomSheet, bottomSheetHandle);
    }
    // The name comes from the id left in id, which can only be bottom_sheet_handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
