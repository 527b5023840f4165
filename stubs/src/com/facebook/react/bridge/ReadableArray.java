// Stand-in for React Native (not available here): a JavaScript array handed to native code.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  int size();

  ArrayList<Object> toArrayList();
}
