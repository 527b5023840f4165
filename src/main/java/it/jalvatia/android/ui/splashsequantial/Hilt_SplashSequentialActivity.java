/*
 * Base activity for SplashSequentialActivity that connects Hilt injection to the activity
 * lifecycle. The constructor registers a listener that calls inject once a Context is available.
 * inject reaches the activity's component through an ActivityComponentManager that is created
 * lazily on first use. The same manager also backs generatedComponent. The default ViewModel
 * factory is wrapped so that Hilt can supply view models.
 */
package it.jalvatia.android.ui.splashsequantial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import it.jalvatia.android.ui.base.activity.BaseActivity;

public abstract class Hilt_SplashSequentialActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the unlocked read in componentManager see a fully built manager once another
   * thread has set it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run its body at most once for each activity object.
   */
  private boolean injected = false;

  Hilt_SplashSequentialActivity() {
    // Registering in the constructor makes injection happen as soon as the Context is ready,
    // before code that runs later in the lifecycle uses injected fields.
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
      // The flag is set before the injector runs, so a repeated call during or after injection
      // does nothing. The cast of this to SplashSequentialActivity relies on the activity being
      // that subclass.
      injected = true;
      ((SplashSequentialActivity_GeneratedInjector) generatedComponent()).injectSplashSequentialActivity(UnsafeCasts.<SplashSequentialActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the second check inside the lock stops two threads that both saw
    // null from each creating a manager.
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
    // Wraps the superclass factory so that view models known to Hilt come from the activity
    // component, while others fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
