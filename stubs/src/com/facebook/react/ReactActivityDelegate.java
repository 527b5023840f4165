// Stand-in for React Native (not available here): starts the React instance and sets the root view
// of the main component as the activity's content.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final @Nullable String mMainComponentName;

  public ReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(mActivity);
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }

  protected void onCreate(@Nullable Bundle savedInstanceState) {
    if (mMainComponentName != null) {
      ReactRootView rootView = createRootView();
      rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mMainComponentName);
      mActivity.setContentView(rootView);
    }
    getReactNativeHost().getReactInstanceManager().getCurrentReactContext().setCurrentActivity(mActivity);
  }
}
