/*
 * Supplies a LeaveReviewFeedbackSender by delegating to
 * LeaveReviewDiModule.provideLeaveReviewFeedbackSender with an SFTracker. The factory keeps the
 * module instance and the tracker provider. get resolves the tracker and hands it, together with
 * the module, to the static helper.
 */
package it.jalvatia.android.ui.leavereview.di;

import com.melretec.sftracker.base.SFTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.leavereview.flow.LeaveReviewFeedbackSender;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaveReviewDiModule_ProvideLeaveReviewFeedbackSenderFactory implements Factory<LeaveReviewFeedbackSender> {
  /**
   * The same module object is used for every get call, so every sender comes from this one
   * instance.
   */
  private final LeaveReviewDiModule module;

  private final Provider<SFTracker> trackerProvider;

  public LeaveReviewDiModule_ProvideLeaveReviewFeedbackSenderFactory(LeaveReviewDiModule module,
      Provider<SFTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LeaveReviewFeedbackSender get() {
    return provideLeaveReviewFeedbackSender(module, trackerProvider.get());
  }

  public static LeaveReviewDiModule_ProvideLeaveReviewFeedbackSenderFactory create(
      LeaveReviewDiModule module, Provider<SFTracker> trackerProvider) {
    return new LeaveReviewDiModule_ProvideLeaveReviewFeedbackSenderFactory(module, trackerProvider);
  }

  public static LeaveReviewFeedbackSender provideLeaveReviewFeedbackSender(
      LeaveReviewDiModule instance, SFTracker tracker) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. A
    // null sender therefore fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLeaveReviewFeedbackSender(tracker));
  }
}
