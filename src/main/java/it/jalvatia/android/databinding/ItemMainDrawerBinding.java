/*
 * Keeps references to the side drawer's header logo and its RecyclerView menu list. Both inflate
 * overloads end in bind. bind looks up the two views in order, and the first one it cannot find is
 * reported by resource name. A maintainer adding a view to the layout adds one more lookup step
 * inside the labeled block and one more constructor argument.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.jalvatia.android.R;

/**
 * Binds item_main_drawer, the side drawer content: the header logo and the menu list.
 */
public final class ItemMainDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerHeaderLogo;

  @NonNull
  public final RecyclerView drawerMenuList;

  /**
   * Private, so both views are known to be present whenever a binding exists.
   */
  private ItemMainDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawerHeaderLogo, @NonNull RecyclerView drawerMenuList) {
    this.rootView = rootView;
    this.drawerHeaderLogo = drawerHeaderLogo;
    this.drawerMenuList = drawerMenuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached.
    // The caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added only by the explicit addView below. That call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDrawerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up. A break therefore leaves it pointing at
    // the first missing view. Example: the logo is found but the menu list is not, so id is
    // drawer_menu_list when control reaches the throw.
    missingId: {
      id = R.id.drawer_header_logo;
      ImageView drawerHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderLogo == null) {
        break missingId;
      }

      id = R.id.drawer_menu_list;
      RecyclerView drawerMenuList = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast needs the layout's root to be a
      // LinearLayout.
      return new ItemMainDrawerBinding((LinearLayout) rootView, drawerHeaderLogo, drawerMenuList);
    }
    // Runs only after a break. It turns the numeric id into a readable name such as
    // "package:id/drawer_header_logo" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
