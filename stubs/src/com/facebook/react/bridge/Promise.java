// Stand-in for React Native (not available here): the promise a module method settles for JavaScript.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

public interface Promise {
  void resolve(@Nullable Object value);

  void reject(String code, String message);

  void reject(String code, Throwable throwable);
}
