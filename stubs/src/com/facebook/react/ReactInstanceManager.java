// Stand-in for React Native (not available here): makes the React context and the native modules of
// the host's packages. With no JavaScript engine, invoke() calls a module's @ReactMethod by its JS
// name with JS values (numbers, strings, booleans, maps as java.util.Map, arrays as java.util.List),
// as the bridge would.
package com.facebook.react;

import android.content.Context;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
  private final List<ReactPackage> mPackages;
  private final Context mContext;
  private @Nullable ReactApplicationContext mReactContext;
  private final Map<String, NativeModule> mModules = new LinkedHashMap<>();

  ReactInstanceManager(Context context, List<ReactPackage> packages) {
    mContext = context.getApplicationContext();
    mPackages = packages;
  }

  /** Makes the React context and the packages' native modules (the bridge's start). */
  public void createReactContextInBackground() {
    // Here a second call returns at once. Everything is also built synchronously on the calling
    // thread, while React Native builds the context in the background.
    if (mReactContext != null) {
      return;
    }
    ReactApplicationContext context = new ReactApplicationContext(mContext);
    for (ReactPackage reactPackage : mPackages) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        mModules.put(module.getName(), module);
      }
      // The view managers are made and then discarded; this stub registers no views.
      reactPackage.createViewManagers(context);
    }
    mReactContext = context;
  }

  public @Nullable ReactApplicationContext getCurrentReactContext() {
    return mReactContext;
  }

  public List<String> getModuleNames() {
    return new ArrayList<>(mModules.keySet());
  }

  /** Calls module.method(args) as JavaScript would; returns what a synchronous method returns. */
  public @Nullable Object invoke(String moduleName, String methodName, List<?> args) throws Throwable {
    createReactContextInBackground();
    NativeModule module = mModules.get(moduleName);
    if (module == null) {
      throw new IllegalArgumentException("no native module " + moduleName + " (have " + mModules.keySet() + ")");
    }
    for (Method method : module.getClass().getMethods()) {
      if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
          if (types[i] == Promise.class) {
            // A Promise parameter gets a RecordingPromise and takes no element of args, so args
            // line up only with the other parameters.
            values[i] = new RecordingPromise(mReactContext, moduleName + "." + methodName);
          } else {
            // Missing trailing arguments are passed as null.
            values[i] = convert(next < args.size() ? args.get(next) : null, types[i]);
            next++;
          }
        }
        try {
          return method.invoke(module, values);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    throw new IllegalArgumentException(moduleName + " has no @ReactMethod " + methodName);
  }

  private static @Nullable Object convert(@Nullable Object value, Class<?> type) {
    if (value == null) {
      return null;
    }
    if (type == int.class || type == Integer.class) {
      return ((Number) value).intValue();
    }
    if (type == double.class || type == Double.class) {
      return ((Number) value).doubleValue();
    }
    if (type == float.class || type == Float.class) {
      return ((Number) value).floatValue();
    }
    if (type == ReadableMap.class) {
      return JavaOnlyMap.from((Map<?, ?>) value);
    }
    if (type == ReadableArray.class) {
      return JavaOnlyArray.from((List<?>) value);
    }
    return value;
  }

  private static class RecordingPromise implements Promise {
    private final ReactApplicationContext mContext;
    private final String mCall;

    RecordingPromise(ReactApplicationContext context, String call) {
      mContext = context;
      mCall = call;
    }

    @Override
    public void resolve(@Nullable Object value) {
      mContext.recordJsMessage(mCall + " resolved " + value);
    }

    @Override
    public void reject(String code, String message) {
      mContext.recordJsMessage(mCall + " rejected " + code + ": " + message);
    }

    @Override
    public void reject(String code, Throwable throwable) {
      reject(code, throwable.getMessage());
    }
  }
}
