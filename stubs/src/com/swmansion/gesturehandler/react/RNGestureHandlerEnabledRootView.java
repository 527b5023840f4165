// Stand-in for react-native-gesture-handler (not available here): the React root view that routes
// touches to the gesture handlers; here it is a plain React root view.
package com.swmansion.gesturehandler.react;

import android.content.Context;
import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {
  public RNGestureHandlerEnabledRootView(Context context) {
    super(context);
  }
}
