/*
 * Binds the home tabs screen: a LinearLayout root with a TabLayout, a ViewPager, a ProgressBar and
 * a message TextView. The inflate overloads create the tree and call bind. bind looks up the four
 * children in order and returns the binding, or throws a NullPointerException naming the first id
 * not found. The binding only holds references and does not connect the tab bar to the pager.
 */
package it.jalvatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import it.jalvatia.android.R;

/**
 * Binds fragment_home_tabs: the tab bar, the pager, the loading view and the message.
 */
public final class FragmentHomeTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final ViewPager homePager;

  @NonNull
  public final ProgressBar homeLoading;

  @NonNull
  public final TextView homeMessage;

  private FragmentHomeTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout homeTabLayout, @NonNull ViewPager homePager, @NonNull ProgressBar homeLoading, @NonNull TextView homeMessage) {
    this.rootView = rootView;
    this.homeTabLayout = homeTabLayout;
    this.homePager = homePager;
    this.homeLoading = homeLoading;
    this.homeMessage = homeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind. Attaching is done
    // below on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabsBinding bind(@NonNull View rootView) {
    // The reference to the view that was not found, for the message of the exception.
    int id;
    // A null lookup breaks to the throw, so lookups after the missing view never run. For example,
    // if home_pager is absent, home_loading and home_message are not searched.
    missingId: {
      id = R.id.home_tab_layout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.home_pager;
      ViewPager homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.home_loading;
      ProgressBar homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }

      id = R.id.home_message;
      TextView homeMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeMessage == null) {
        break missingId;
      }

      return new FragmentHomeTabsBinding((LinearLayout) rootView, homeTabLayout, homePager, homeLoading, homeMessage);
    }
    // Resolves the remembered id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
