/*
 * Injects dependencies into CpLandingActivity through a lazily built ActivityComponentManager. The
 * constructor registers a context-available listener. When it fires, inject() casts
 * generatedComponent() to CpLandingActivity_GeneratedInjector and passes it this instance. Both
 * generatedComponent() and the component lookup go through componentManager(), which creates the
 * manager on first use.
 */
package it.jalvatia.android.ui.cardplus;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import it.jalvatia.android.ui.base.activity.BaseActivity;

public abstract class Hilt_CpLandingActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked read in componentManager() sees a fully built manager created on
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so any later call to inject() does nothing.
   */
  private boolean injected = false;

  Hilt_CpLandingActivity() {
    // Registered in the constructor so the listener is already in place before any context exists.
    addInjectionListener();
  }

  // Injection runs once, as soon as a context is available.
  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_CpLandingActivity.this.inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CpLandingActivity_GeneratedInjector) generatedComponent())
          .injectCpLandingActivity((CpLandingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock so that two threads racing past the first check create
        // only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory with the one from DefaultViewModelFactories, which
    // falls back on it for view models it does not handle.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
