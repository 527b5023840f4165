// Stand-in for React Native (not available here): a JavaScript object made by native code.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
  void putString(String key, String value);

  void putDouble(String key, double value);

  void putMap(String key, ReadableMap value);
}
