// Stand-in for React Native (not available here): the Application that hosts React Native.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
