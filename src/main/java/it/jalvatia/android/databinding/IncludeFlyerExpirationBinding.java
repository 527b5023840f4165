package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.jalvatia.android.R;

/**
 * Binds include_flyer_expiration: expiration label of a flyer cell. bind() takes any view holding these ids, not only the root of the layout.
 */
public final class IncludeFlyerExpirationBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final android.widget.TextView itemFlyerExpirationText;

  private IncludeFlyerExpirationBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView itemFlyerExpirationText) {
    this.rootView = rootView;
    this.itemFlyerExpirationText = itemFlyerExpirationText;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlyerExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlyerExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_flyer_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlyerExpirationBinding bind(@NonNull View view) {
    android.view.View rootView = view;
    // Bound through an include, the root carries the include's id instead of its own.
    android.widget.TextView itemFlyerExpirationText = rootView.findViewById(R.id.item_flyer_expiration_text);
    if (itemFlyerExpirationText == null) {
      itemFlyerExpirationText = (android.widget.TextView) rootView;
    }
    return new IncludeFlyerExpirationBinding(rootView, itemFlyerExpirationText);
  }
}
