// Stand-in for React Native (not available here): the context of a running React instance. What would reach JavaScript (device events, settled
// promises) is recorded in jsMessages, since there is no JavaScript engine to receive it.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.annotation.Nullable;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactContext extends ContextWrapper {
  private final List<String> mJsMessages = Collections.synchronizedList(new ArrayList<>());
  private @Nullable Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public @Nullable Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void setCurrentActivity(@Nullable Activity activity) {
    mCurrentActivity = activity;
  }

  @SuppressWarnings("unchecked")
  public <T> T getJSModule(Class<T> jsInterface) {
    if (jsInterface != DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
      throw new IllegalArgumentException("no JS module " + jsInterface.getName());
    }
    return (T) (DeviceEventManagerModule.RCTDeviceEventEmitter) (eventName, data) -> recordJsMessage("event " + eventName + " " + data);
  }

  public void recordJsMessage(String message) {
    mJsMessages.add(message);
  }

  public List<String> getJsMessages() {
    synchronized (mJsMessages) {
      return new ArrayList<>(mJsMessages);
    }
  }
}
