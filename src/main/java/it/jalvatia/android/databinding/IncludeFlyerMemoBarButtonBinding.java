/*
 * Binds a layout whose single root view is itself the go-to-memo button, so no child lookup is
 * needed. inflate loads the layout detached, attaches it to parent when asked, and passes the
 * result to bind. bind stores the root in both rootView and buttonGotoMemo.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

public final class IncludeFlyerMemoBarButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonGotoMemo;

  private IncludeFlyerMemoBarButtonBinding(@NonNull View rootView, @NonNull View buttonGotoMemo) {
    this.rootView = rootView;
    this.buttonGotoMemo = buttonGotoMemo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlyerMemoBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlyerMemoBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_flyer_memo_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlyerMemoBarButtonBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this explicit check makes a null root
    // fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View buttonGotoMemo = rootView;

    return new IncludeFlyerMemoBarButtonBinding(rootView, buttonGotoMemo);
  }
}
