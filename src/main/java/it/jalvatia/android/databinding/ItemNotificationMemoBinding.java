/*
 * Binds a push settings row made of a checkbox, an icon, an inner item layout and a label. bind
 * resolves the four views in that fixed order inside a labeled block. id is updated before each
 * lookup, so the first absent view is the one named in the thrown NullPointerException. The
 * LinearLayout root is kept separately from notificationMemoItem, which is found by its own id.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds item_notification_memo, a push settings row with a checkbox.
 */
public final class ItemNotificationMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox notificationMemoCheckbox;

  @NonNull
  public final ImageView notificationMemoIcon;

  @NonNull
  public final LinearLayout notificationMemoItem;

  @NonNull
  public final TextView notificationMemoLabel;

  /**
   * Private, so all four views are known to be present in any instance.
   */
  private ItemNotificationMemoBinding(@NonNull LinearLayout rootView, @NonNull CheckBox notificationMemoCheckbox, @NonNull ImageView notificationMemoIcon, @NonNull LinearLayout notificationMemoItem, @NonNull TextView notificationMemoLabel) {
    this.rootView = rootView;
    this.notificationMemoCheckbox = notificationMemoCheckbox;
    this.notificationMemoIcon = notificationMemoIcon;
    this.notificationMemoItem = notificationMemoItem;
    this.notificationMemoLabel = notificationMemoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_notification_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationMemoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress. Example: checkbox and icon are found but
    // notification_memo_item is not, so the break leaves id set to notification_memo_item, and the
    // label is never searched.
    missingId: {
      id = R.id.notification_memo_checkbox;
      CheckBox notificationMemoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notificationMemoCheckbox == null) {
        break missingId;
      }

      id = R.id.notification_memo_icon;
      ImageView notificationMemoIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationMemoIcon == null) {
        break missingId;
      }

      id = R.id.notification_memo_item;
      // Found by id under the root, like the other three views. This inner layout is stored apart
      // from the root LinearLayout.
      LinearLayout notificationMemoItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationMemoItem == null) {
        break missingId;
      }

      id = R.id.notification_memo_label;
      TextView notificationMemoLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationMemoLabel == null) {
        break missingId;
      }

      // Reached only after all four checks pass. The layout's root must be a LinearLayout for this
      // cast.
      return new ItemNotificationMemoBinding((LinearLayout) rootView, notificationMemoCheckbox, notificationMemoIcon, notificationMemoItem, notificationMemoLabel);
    }
    // Runs only after a break. It converts the last id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
