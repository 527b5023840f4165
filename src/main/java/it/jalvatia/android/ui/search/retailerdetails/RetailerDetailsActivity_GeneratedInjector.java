/*
 * Installed in ActivityComponent, so the activity component exposes injectRetailerDetailsActivity.
 * Hilt_RetailerDetailsActivity casts its generated component to this type and calls the method
 * once per activity instance.
 */
package it.jalvatia.android.ui.search.retailerdetails;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_RetailerDetailsActivity injects RetailerDetailsActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = RetailerDetailsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RetailerDetailsActivity_GeneratedInjector {
  void injectRetailerDetailsActivity(RetailerDetailsActivity retailerDetailsActivity);
}
