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
 * Binds item_shoppinglistitem_button: the button opening the whole shopping list, under the retailer's saved items.
 */
public final class ItemShoppinglistitemButtonBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.Button shoppingListButton;

  private ItemShoppinglistitemButtonBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.Button shoppingListButton) {
    this.rootView = rootView;
    this.shoppingListButton = shoppingListButton;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppinglistitemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppinglistitemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shoppinglistitem_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppinglistitemButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.shopping_list_button;
      android.widget.Button shoppingListButton = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListButton == null) {
        break missingId;
      }

      return new ItemShoppinglistitemButtonBinding((android.widget.FrameLayout) rootView, shoppingListButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
