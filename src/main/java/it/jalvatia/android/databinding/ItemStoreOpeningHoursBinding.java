/*
 * Holds direct references to the day and hours text views of one opening-hours table row, so
 * callers can fill them without searching the view tree again. Instances come only from inflate or
 * bind: inflate builds the row from its layout resource and passes it to bind, which finds both
 * children or throws NullPointerException. The fields are final, so a binding always points at the
 * same views.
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
 * Binds item_store_opening_hours: one day of the opening times of a store.
 */
public final class ItemStoreOpeningHoursBinding implements ViewBinding {
  /**
   * The TableRow itself, returned by getRoot so a caller can add the row to its table.
   */
  @NonNull
  private final android.widget.TableRow rootView;

  @NonNull
  public final android.widget.TextView storeTimesDay;

  @NonNull
  public final android.widget.TextView storeTimesHour;

  private ItemStoreOpeningHoursBinding(@NonNull android.widget.TableRow rootView, @NonNull android.widget.TextView storeTimesDay, @NonNull android.widget.TextView storeTimesHour) {
    this.rootView = rootView;
    this.storeTimesDay = storeTimesDay;
    this.storeTimesHour = storeTimesHour;
  }

  @Override
  @NonNull
  public android.widget.TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreOpeningHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout parameters
    // from parent, while attaching is left to the flag below; if attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_store_opening_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreOpeningHoursBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on break it still holds the id that was not found; if
    // store_times_day exists but store_times_hour does not, the exception names store_times_hour.
    missingId: {
      id = R.id.store_times_day;
      android.widget.TextView storeTimesDay = ViewBindings.findChildViewById(rootView, id);
      if (storeTimesDay == null) {
        break missingId;
      }

      id = R.id.store_times_hour;
      android.widget.TextView storeTimesHour = ViewBindings.findChildViewById(rootView, id);
      if (storeTimesHour == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a TableRow fails here
      // with ClassCastException rather than a missing-view error.
      return new ItemStoreOpeningHoursBinding((android.widget.TableRow) rootView, storeTimesDay, storeTimesHour);
    }
    // getResourceName expands the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
