/*
 * Binds the content grid screen: a FrameLayout holding a RecyclerView, a ProgressBar and a
 * TextView for messages. The inflate overloads build the tree and call bind. bind looks up the
 * three children in order and returns a binding exposing them as fields, or throws naming the
 * first missing one.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.jalvatia.android.R;

/**
 * Binds fragment_content_grid: the list, its loading view and its message.
 */
public final class FragmentContentGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final ProgressBar contentLoading;

  @NonNull
  public final TextView contentMessage;

  private FragmentContentGridBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView contentRecycler, @NonNull ProgressBar contentLoading, @NonNull TextView contentMessage) {
    this.rootView = rootView;
    this.contentRecycler = contentRecycler;
    this.contentLoading = contentLoading;
    this.contentMessage = contentMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. Attaching, if asked for, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_content_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentGridBinding bind(@NonNull View rootView) {
    // The reference to the view that was not found, for the message of the exception.
    int id;
    // A lookup that returns null breaks out here, skipping the remaining lookups and the return.
    missingId: {
      id = R.id.content_recycler;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.content_loading;
      ProgressBar contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.content_message;
      TextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must be a FrameLayout.
      return new FragmentContentGridBinding((FrameLayout) rootView, contentRecycler, contentLoading, contentMessage);
    }
    // The id left by the last lookup is turned into its full resource name. For example, if
    // content_loading is absent, that name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
