/*
 * Declares the one method through which the activity-level Hilt component fills MainActivity's
 * injected members, and installing it in ActivityComponent makes that component provide the
 * method.
 */
package it.jalvatia.android.ui.mainscreen;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_MainActivity injects MainActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
