/*
 * Holds typed references to the five views of the leave-review layout under a LinearLayout root.
 * inflate creates the view tree and hands it to bind, which finds each child by ID in the order
 * close, title, rating, feedback, send. The first one absent stops the search, and the exception
 * names it; only a complete set reaches the private constructor.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.jalvatia.android.R;

/**
 * Binds activity_leave_review: close button, title, stars, feedback text and send button.
 */
public final class ActivityLeaveReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leaveReviewClose;

  @NonNull
  public final TextView leaveReviewTitle;

  @NonNull
  public final RatingBar leaveReviewRating;

  @NonNull
  public final EditText leaveReviewFeedback;

  @NonNull
  public final Button leaveReviewSend;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private ActivityLeaveReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView leaveReviewClose, @NonNull TextView leaveReviewTitle, @NonNull RatingBar leaveReviewRating, @NonNull EditText leaveReviewFeedback, @NonNull Button leaveReviewSend) {
    this.rootView = rootView;
    this.leaveReviewClose = leaveReviewClose;
    this.leaveReviewTitle = leaveReviewTitle;
    this.leaveReviewRating = leaveReviewRating;
    this.leaveReviewFeedback = leaveReviewFeedback;
    this.leaveReviewSend = leaveReviewSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root instead of the parent.
    // The parent is used only for the root's layout parameters, and addView attaches it when
    // asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_leave_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveReviewBinding bind(@NonNull View rootView) {
    // The reference to the view that was not found, for the message of the exception.
    int id;
    // Leaving the labeled block by break skips the return and goes straight to building the error
    // message from whatever id was last set.
    missingId: {
      id = R.id.leave_review_close;
      ImageView leaveReviewClose = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewClose == null) {
        break missingId;
      }

      id = R.id.leave_review_title;
      TextView leaveReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewTitle == null) {
        break missingId;
      }

      id = R.id.leave_review_rating;
      // ViewBindings.findChildViewById searches each child's whole subtree, so the rating bar may
      // sit at any depth below the root, but never be the root itself.
      RatingBar leaveReviewRating = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewRating == null) {
        break missingId;
      }

      id = R.id.leave_review_feedback;
      EditText leaveReviewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewFeedback == null) {
        break missingId;
      }

      id = R.id.leave_review_send;
      Button leaveReviewSend = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivityLeaveReviewBinding((LinearLayout) rootView, leaveReviewClose, leaveReviewTitle, leaveReviewRating, leaveReviewFeedback, leaveReviewSend);
    }
    // For example, a layout without the send button gives "Missing required view with ID:
    // it.jalvatia.android:id/leave_review_send".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
