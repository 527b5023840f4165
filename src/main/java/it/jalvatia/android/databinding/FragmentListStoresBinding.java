/*
 * Binds an inflated fragment_list_stores layout: a LinearLayout root holding a title TextView and
 * a RecyclerView. Both inflate overloads end in bind. bind finds the two views in order and builds
 * the binding, or throws NullPointerException naming the first id it could not find.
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
 * Binds fragment_list_stores: the list of stores in the map's sheet (ListStoresFragment).
 */
public final class FragmentListStoresBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView listStoresTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listStoresRecycler;

  private FragmentListStoresBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView listStoresTitle, @NonNull androidx.recyclerview.widget.RecyclerView listStoresRecycler) {
    this.rootView = rootView;
    this.listStoresTitle = listStoresTitle;
    this.listStoresRecycler = listStoresRecycler;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated unattached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching the root, so it is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_list_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListStoresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives every failed lookup one shared exit: break leaves id set to the id
    // that was just searched.
    missingId: {
      id = R.id.list_stores_title;
      android.widget.TextView listStoresTitle = ViewBindings.findChildViewById(rootView, id);
      if (listStoresTitle == null) {
        break missingId;
      }

      id = R.id.list_stores_recycler;
      androidx.recyclerview.widget.RecyclerView listStoresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listStoresRecycler == null) {
        break missingId;
      }

      return new FragmentListStoresBinding((android.widget.LinearLayout) rootView, listStoresTitle, listStoresRecycler);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/list_stores_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
