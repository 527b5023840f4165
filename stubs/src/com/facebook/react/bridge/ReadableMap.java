// Stand-in for React Native (not available here): a JavaScript object handed to native code.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  boolean hasKey(String name);

  double getDouble(String name);

  HashMap<String, Object> toHashMap();
}
