// Stand-in for React Native (not available here): the context views of a React root are made with.
package com.facebook.react.uimanager;

import android.content.Context;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
  public ThemedReactContext(Context base) {
    super(base);
  }
}
