// Stand-in for SoLoader (not available here): React Native's native library loader. There are no
// native libraries to load here.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  public static void init(Context context, boolean nativeExopackage) {
  }
}
