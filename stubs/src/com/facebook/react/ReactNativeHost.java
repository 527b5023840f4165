// Stand-in for React Native (not available here): holds the app's packages and makes the instance
// manager from them. There is no JavaScript engine: the bundle settings are only kept.
package com.facebook.react;

import android.app.Application;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.JSIModulePackage;
import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private @Nullable ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
    }
    return mReactInstanceManager;
  }

  public boolean hasInstance() {
    return mReactInstanceManager != null;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected @Nullable JSIModulePackage getJSIModulePackage() {
    return null;
  }

  protected @Nullable String getJSBundleFile() {
    return null;
  }

  protected @Nullable String getBundleAssetName() {
    return "index.android.bundle";
  }

  protected String getJSMainModuleName() {
    return "index.android";
  }
}
