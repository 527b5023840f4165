/*
 * Base for the leave-review activity that adds Hilt injection to it. The constructor registers a
 * context-available listener that calls inject once. inject asks the lazily built
 * ActivityComponentManager for its component and passes the activity to injectLeaveReviewActivity.
 * The same manager also backs generatedComponent. The default ViewModel factory is wrapped so that
 * Hilt view models can be created for this activity.
 */
package it.jalvatia.android.ui.leavereview.flow;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import it.jalvatia.android.ui.base.activity.BaseActivity;

public abstract class Hilt_LeaveReviewActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * componentManager builds this lazily with double-checked locking. It is volatile so that other
   * threads see the fully set instance.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * Stops the activity from being injected twice if inject is called again, for example by a
   * subclass.
   */
  private boolean injected = false;

  Hilt_LeaveReviewActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LeaveReviewActivity_GeneratedInjector) this.generatedComponent()).injectLeaveReviewActivity(UnsafeCasts.<LeaveReviewActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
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
    // Wraps the base factory so that view models marked for Hilt come from the activity component,
    // and all others fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
