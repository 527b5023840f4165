// Stand-in for React Native (not available here): a JavaScript array made by native code.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
  void pushMap(ReadableMap map);
}
