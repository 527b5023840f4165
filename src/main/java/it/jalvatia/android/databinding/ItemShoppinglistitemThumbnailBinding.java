/*
 * Exposes the image and counter text of one saved item thumbnail inside a FrameLayout. inflate
 * builds R.layout.item_shoppinglistitem_thumbnail and passes it to bind. bind tries each id in
 * turn inside the labeled block missingId, and the first lookup that returns null breaks out,
 * leaving that id in the local id. The code after the block turns that id into a resource name for
 * the NullPointerException message. Only when both views are found does bind cast the root and
 * return.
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
 * Binds item_shoppinglistitem_thumbnail: a saved item of the retailer in the shopping list tab: its image and how many were saved.
 */
public final class ItemShoppinglistitemThumbnailBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView shoppinglistitemThumbnailImage;

  @NonNull
  public final android.widget.TextView shoppinglistitemThumbnailCounter;

  private ItemShoppinglistitemThumbnailBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView shoppinglistitemThumbnailImage, @NonNull android.widget.TextView shoppinglistitemThumbnailCounter) {
    this.rootView = rootView;
    this.shoppinglistitemThumbnailImage = shoppinglistitemThumbnailImage;
    this.shoppinglistitemThumbnailCounter = shoppinglistitemThumbnailCounter;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppinglistitemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppinglistitemThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shoppinglistitem_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppinglistitemThumbnailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.shoppinglistitem_thumbnail_image;
      android.widget.ImageView shoppinglistitemThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (shoppinglistitemThumbnailImage == null) {
        break missingId;
      }

      id = R.id.shoppinglistitem_thumbnail_counter;
      android.widget.TextView shoppinglistitemThumbnailCounter = ViewBindings.findChildViewById(rootView, id);
      if (shoppinglistitemThumbnailCounter == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after both lookups succeed, so a wrong root type throws
      // ClassCastException only once the children are known to exist.
      return new ItemShoppinglistitemThumbnailBinding((android.widget.FrameLayout) rootView, shoppinglistitemThumbnailImage, shoppinglistitemThumbnailCounter);
    }
    // Reached only through break. For example, if the image exists but the counter is missing, id
    // still holds R.id.shoppinglistitem_thumbnail_counter, and the message ends with that id's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
