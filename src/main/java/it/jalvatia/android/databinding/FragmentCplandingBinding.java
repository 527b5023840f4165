/*
 * Binds the card-plus landing layout, a LinearLayout with a button and a RecyclerView. Only the
 * three-argument inflate exists; it inflates the layout and passes the root to bind. bind finds
 * each view with findViewById and throws on the first one missing, naming its short id in the
 * message.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds fragment_cplanding, the card-plus landing: the loyalty programme list and the download /
 * open button.
 */
public final class FragmentCplandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button downloadAppCp;

  @NonNull
  public final RecyclerView topLpList;

  private FragmentCplandingBinding(@NonNull LinearLayout rootView, @NonNull Button downloadAppCp,
      @NonNull RecyclerView topLpList) {
    this.rootView = rootView;
    this.downloadAppCp = downloadAppCp;
    this.topLpList = topLpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCplandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching supplies layout params while returning the
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_cplanding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCplandingBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself. The message carries the literal short id, not a
    // resource name looked up at run time.
    Button downloadAppCp = rootView.findViewById(R.id.download_app_cp);
    if (downloadAppCp == null) {
      throw new NullPointerException("Missing required view with ID: download_app_cp");
    }
    RecyclerView topLpList = rootView.findViewById(R.id.top_lp_list);
    if (topLpList == null) {
      throw new NullPointerException("Missing required view with ID: top_lp_list");
    }
    return new FragmentCplandingBinding((LinearLayout) rootView, downloadAppCp, topLpList);
  }
}
