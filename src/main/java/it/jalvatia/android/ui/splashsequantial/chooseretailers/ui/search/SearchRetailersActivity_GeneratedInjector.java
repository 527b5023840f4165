/*
 * Calling this method fills the activity's injected members from the activity component. Because
 * it is installed in ActivityComponent, it is tied to that component, which lives for one activity
 * instance.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SearchRetailersActivity injects SearchRetailersActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = SearchRetailersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchRetailersActivity_GeneratedInjector {
  void injectSearchRetailersActivity(SearchRetailersActivity searchRetailersActivity);
}
