/*
 * Builds LeaveReviewViewModel instances for Dagger from four providers: a remote config, a
 * feedback sender, a session handler and a tracker. create wraps the providers in a factory. get
 * fetches one value from each provider on every call, and newInstance passes them to the view
 * model constructor in a fixed order.
 */
package it.jalvatia.android.ui.leavereview.flow;

import com.melretec.sftracker.base.SFTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler;
import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaveReviewViewModel_Factory implements Factory<LeaveReviewViewModel> {
  /**
   * Providers are kept instead of values so that each get call asks them again. Whether that
   * yields a fresh object depends on the scope of each binding.
   */
  private final Provider<LeaveReviewRemoteConfig> remoteConfigProvider;

  private final Provider<LeaveReviewFeedbackSender> feedbackSenderProvider;

  private final Provider<LeaveReviewSessionHandler> sessionHandlerProvider;

  private final Provider<SFTracker> trackerProvider;

  public LeaveReviewViewModel_Factory(Provider<LeaveReviewRemoteConfig> remoteConfigProvider,
      Provider<LeaveReviewFeedbackSender> feedbackSenderProvider,
      Provider<LeaveReviewSessionHandler> sessionHandlerProvider,
      Provider<SFTracker> trackerProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.feedbackSenderProvider = feedbackSenderProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * The provider order here must match the parameters of newInstance. All four argument types
   * differ, so swapping two would fail to compile rather than pass the wrong object.
   */
  @Override
  public LeaveReviewViewModel get() {
    return newInstance(remoteConfigProvider.get(), feedbackSenderProvider.get(), sessionHandlerProvider.get(), trackerProvider.get());
  }

  public static LeaveReviewViewModel_Factory create(
      Provider<LeaveReviewRemoteConfig> remoteConfigProvider,
      Provider<LeaveReviewFeedbackSender> feedbackSenderProvider,
      Provider<LeaveReviewSessionHandler> sessionHandlerProvider,
      Provider<SFTracker> trackerProvider) {
    return new LeaveReviewViewModel_Factory(remoteConfigProvider, feedbackSenderProvider, sessionHandlerProvider, trackerProvider);
  }

  /**
   * Static entry point that skips the providers, for a caller that already holds the four
   * dependencies.
   */
  public static LeaveReviewViewModel newInstance(LeaveReviewRemoteConfig remoteConfig,
      LeaveReviewFeedbackSender feedbackSender, LeaveReviewSessionHandler sessionHandler,
      SFTracker tracker) {
    return new LeaveReviewViewModel(remoteConfig, feedbackSender, sessionHandler, tracker);
  }
}
