/*
 * Gives typed access to item_shopping_list_generic_product: an ImageButton, a project
 * EditTextBackEvent and a project DvcNumberPicker under a LinearLayout root. bind looks up
 * checkbox_generic, edit_name and quantity_picker_generic in that order and throws a
 * NullPointerException for the first missing ID. It constructs the binding only after all three
 * are found. The binding only holds the references and sets no listeners or values on the views.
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
 * Binds item_shopping_list_generic_product: a generic item of the shopping list.
 */
public final class ItemShoppingListGenericProductBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed as ImageButton, which is not Checkable, so this field offers no isChecked or setChecked.
   */
  @NonNull
  public final android.widget.ImageButton checkboxGeneric;

  /**
   * Typed with the project class EditTextBackEvent; the view with ID edit_name must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.edittext.EditTextBackEvent editName;

  /**
   * Same type rule as editName: the layout must declare DvcNumberPicker, or a subclass, for
   * quantity_picker_generic.
   */
  @NonNull
  public final it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker quantityPickerGeneric;

  private ItemShoppingListGenericProductBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageButton checkboxGeneric, @NonNull it.jalvatia.android.ui.common.customviews.edittext.EditTextBackEvent editName, @NonNull it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker quantityPickerGeneric) {
    this.rootView = rootView;
    this.checkboxGeneric = checkboxGeneric;
    this.editName = editName;
    this.quantityPickerGeneric = quantityPickerGeneric;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListGenericProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListGenericProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so inflate returns the item root; it is then added to parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_list_generic_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListGenericProductBinding bind(@NonNull View view) {
    android.widget.LinearLayout rootView = (android.widget.LinearLayout) view;
    android.widget.ImageButton checkboxGeneric = rootView.findViewById(R.id.checkbox_generic);
    if (checkboxGeneric == null) {
      throw new NullPointerException("Missing required view with ID: checkbox_generic");
    }
    it.jalvatia.android.ui.common.customviews.edittext.EditTextBackEvent editName = rootView.findViewById(R.id.edit_name);
    if (editName == null) {
      throw new NullPointerException("Missing required view with ID: edit_name");
    }
    it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker quantityPickerGeneric = rootView.findViewById(R.id.quantity_picker_generic);
    if (quantityPickerGeneric == null) {
      throw new NullPointerException("Missing required view with ID: quantity_picker_generic");
    }
    return new ItemShoppingListGenericProductBinding(rootView, checkboxGeneric, editName, quantityPickerGeneric);
  }
}
