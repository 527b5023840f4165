/*
 * Gives typed access to the dismiss image and the two answer buttons of the review banner, whose
 * root is a LinearLayout. inflate creates the layout and hands it to bind; bind looks up dismiss,
 * negative and positive in that order and stops at the first one absent. A missing view is
 * reported by its full resource name, which is taken from the id left behind by the failed lookup.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds leave_review_banner_layout: the dismiss, positive and negative buttons of the banner.
 */
public final class LeaveReviewBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final Button negativeButton;

  /**
   * Typed as MaterialButton while the negative button is a plain Button, so the view under
   * positive_button must be a MaterialButton or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton positiveButton;

  private LeaveReviewBannerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView dismissButton, @NonNull Button negativeButton, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveReviewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveReviewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.leave_review_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveReviewBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with its id still in id; if only positive_button is missing, both
    // earlier lookups succeed and the message names positive_button.
    missingId: {
      id = R.id.dismiss_button;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Root cast is deferred to this point, so the three lookups run even when the root is not a
      // LinearLayout.
      return new LeaveReviewBannerLayoutBinding((LinearLayout) rootView, dismissButton, negativeButton, positiveButton);
    }
    // Converts the remembered id into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
