package it.jalvatia.android;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that DCApplication extends (hiltInternalInject() casts this to it). It holds the singleton
 * component, which the component manager builds on the first generatedComponent() call.
 */
public abstract class Hilt_DCApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the injector runs, so a second call to hiltInternalInject() does nothing.
   */
  private boolean injected = false;

  /**
   * ApplicationContextModule is the only module the builder requires; every other module falls
   * back to a default instance.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDCApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DCApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injection runs before super.onCreate(), so DCApplication's own onCreate code sees a built
   * graph.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((DCApplication_GeneratedInjector) generatedComponent()).injectDCApplication(UnsafeCasts.<DCApplication>unsafeCast(this));
    }
  }
}
