/*
 * Declares the one injection method that the activity component exposes for LeaveReviewActivity.
 * @InstallIn ties it to ActivityComponent, and @OriginatingElement links it back to the activity
 * class.
 */
package it.jalvatia.android.ui.leavereview.flow;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_LeaveReviewActivity injects LeaveReviewActivity.
 * DCApplication_HiltComponents.ActivityC implements it.
 */
@OriginatingElement(
    topLevelClass = LeaveReviewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LeaveReviewActivity_GeneratedInjector {
  void injectLeaveReviewActivity(LeaveReviewActivity leaveReviewActivity);
}
