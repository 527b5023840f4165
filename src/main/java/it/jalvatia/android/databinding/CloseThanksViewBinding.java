/*
 * Binds an already inflated LinearLayout that holds a close button, a heart icon and a page text.
 * Only bind is offered, so callers must create the view tree themselves. bind checks the three
 * children in order and throws with the name of the first id that is missing.
 */
package it.jalvatia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.webfacile.volantinofacile.R;

public final class CloseThanksViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeThanksButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final TextView pageText;

  private CloseThanksViewBinding(@NonNull LinearLayout rootView, @NonNull Button closeThanksButton,
      @NonNull LinearLayout contentLayout, @NonNull ImageView heartIcon,
      @NonNull TextView pageText) {
    this.rootView = rootView;
    this.closeThanksButton = closeThanksButton;
    this.contentLayout = contentLayout;
    this.heartIcon = heartIcon;
    this.pageText = pageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseThanksViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.close_thanks_button;
      Button closeThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (closeThanksButton == null) {
        break missingId;
      }

      // contentLayout is the root itself, cast instead of looked up, and id is left unchanged; a
      // root of another type throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.page_text;
      TextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      // The root goes into the constructor twice, as rootView and as contentLayout.
      return new CloseThanksViewBinding((LinearLayout) rootView, closeThanksButton, contentLayout,
          heartIcon, pageText);
    }
    // Reached only through a break, so id holds the first child id that was not found. For
    // example, when the button exists but the icon does not, id is R.id.heart_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
