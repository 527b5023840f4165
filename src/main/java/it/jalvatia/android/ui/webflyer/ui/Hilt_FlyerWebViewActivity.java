/*
 * Constructing the activity registers a context listener, and the first context-available callback
 * calls inject(). inject() asks componentManager() for the generated component, creating the
 * manager lazily under a lock, and hands the activity to the generated injector. The default view
 * model factory is also routed through Hilt's activity factory.
 */
package it.jalvatia.android.ui.webflyer.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import it.jalvatia.android.ui.base.activity.web.BaseWebViewActivity;

/**
 * Base that FlyerWebViewActivity extends (inject() casts this to it). It owns the activity's component
 * manager and injects the activity once, as soon as a context is available.
 */
public abstract class Hilt_FlyerWebViewActivity extends BaseWebViewActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in componentManager() sees a fully built manager once
   * another thread has set it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FlyerWebViewActivity() {
    // Registered in the constructor, so injection happens during ComponentActivity.onCreate,
    // before subclass code that runs after super.onCreate.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so any later call, whether from the listener or a subclass, does
      // nothing.
      injected = true;
      ((FlyerWebViewActivity_GeneratedInjector) generatedComponent()).injectFlyerWebViewActivity(UnsafeCasts.<FlyerWebViewActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Called at most once, inside the lock in componentManager(); a subclass may override it to
   * supply another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for view models Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
