/*
 * Binds the push settings row that shows a button and a label. bind checks the two views inside a
 * labeled block, and the variable id tracks which lookup is running, so a failure names the exact
 * missing view. Both inflate overloads end in bind, and the constructor is private, so a binding
 * never holds a missing view.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds item_notification_counter, the push settings row with the count of received pushes.
 */
public final class ItemNotificationCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button notificationCounterButton;

  @NonNull
  public final TextView notificationCounterLabel;

  /**
   * Private, so instances are only made after both views have been found.
   */
  private ItemNotificationCounterBinding(@NonNull LinearLayout rootView, @NonNull Button notificationCounterButton, @NonNull TextView notificationCounterLabel) {
    this.rootView = rootView;
    this.notificationCounterButton = notificationCounterButton;
    this.notificationCounterLabel = notificationCounterLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. It is added below only on request, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_notification_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationCounterBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return, and control falls through to the throw with id still set to the
    // failed lookup. Example: the button is present but the label is missing, so the exception
    // names notification_counter_label.
    missingId: {
      id = R.id.notification_counter_button;
      Button notificationCounterButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationCounterButton == null) {
        break missingId;
      }

      id = R.id.notification_counter_label;
      TextView notificationCounterLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationCounterLabel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Reaching this line means both lookups succeeded.
      return new ItemNotificationCounterBinding((LinearLayout) rootView, notificationCounterButton, notificationCounterLabel);
    }
    // Reached only by a break. The resource name, in the form "package:id/entry", makes the
    // failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
