/*
 * Binds one page of the domination carousel: a LinearLayout root holding a call-to-action Button
 * and an ImageView. inflate parses R.layout.item_domination_carousel_page and defers to bind. bind
 * looks up the two children through ViewBindings.findChildViewById inside a labelled block. A
 * successful lookup of both returns from inside the block, and reaching the code after the block
 * means a lookup failed.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds item_domination_carousel_page: the page image and its call-to-action button.
 */
public final class ItemDominationCarouselPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button newDominationPageCta;

  @NonNull
  public final ImageView newDominationPageImage;

  private ItemDominationCarouselPageBinding(@NonNull LinearLayout rootView,
      @NonNull Button newDominationPageCta, @NonNull ImageView newDominationPageImage) {
    this.rootView = rootView;
    this.newDominationPageCta = newDominationPageCta;
    this.newDominationPageImage = newDominationPageImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDominationCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDominationCarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_domination_carousel_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDominationCarouselPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.new_domination_page_cta;
      // findChildViewById searches the root's children but not the root itself, so a root carrying
      // this id does not count. A root that is not a ViewGroup yields null.
      Button newDominationPageCta = ViewBindings.findChildViewById(rootView, id);
      if (newDominationPageCta == null) {
        break missingId;
      }

      id = R.id.new_domination_page_image;
      ImageView newDominationPageImage = ViewBindings.findChildViewById(rootView, id);
      if (newDominationPageImage == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new ItemDominationCarouselPageBinding((LinearLayout) rootView, newDominationPageCta,
          newDominationPageImage);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
