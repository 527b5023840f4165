/*
 * Supplies LeaveReviewSessionHandlerImpl instances to Dagger, built from a SessionPreference, a
 * LeaveReviewRepository and a LeaveReviewRemoteConfig. create wraps the three providers. get
 * resolves each provider once per call and forwards the values, in that order, to newInstance,
 * which invokes the constructor directly. No scope is declared, so no instance is cached here.
 */
package it.jalvatia.android.ui.leavereview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.session.SessionPreference;
import it.jalvatia.android.ui.leavereview.data.LeaveReviewRepository;
import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaveReviewSessionHandlerImpl_Factory implements Factory<LeaveReviewSessionHandlerImpl> {
  private final Provider<SessionPreference> sessionPreferenceProvider;

  private final Provider<LeaveReviewRepository> repositoryProvider;

  private final Provider<LeaveReviewRemoteConfig> remoteConfigProvider;

  public LeaveReviewSessionHandlerImpl_Factory(
      Provider<SessionPreference> sessionPreferenceProvider,
      Provider<LeaveReviewRepository> repositoryProvider,
      Provider<LeaveReviewRemoteConfig> remoteConfigProvider) {
    this.sessionPreferenceProvider = sessionPreferenceProvider;
    this.repositoryProvider = repositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public LeaveReviewSessionHandlerImpl get() {
    // Each call reads all three providers afresh. Whether handlers share one repository or config
    // depends on how those providers are bound, not on this factory.
    return newInstance(sessionPreferenceProvider.get(), repositoryProvider.get(), remoteConfigProvider.get());
  }

  public static LeaveReviewSessionHandlerImpl_Factory create(
      Provider<SessionPreference> sessionPreferenceProvider,
      Provider<LeaveReviewRepository> repositoryProvider,
      Provider<LeaveReviewRemoteConfig> remoteConfigProvider) {
    return new LeaveReviewSessionHandlerImpl_Factory(sessionPreferenceProvider, repositoryProvider, remoteConfigProvider);
  }

  /**
   * Lets callers build the handler without providers. The argument order mirrors the constructor.
   */
  public static LeaveReviewSessionHandlerImpl newInstance(SessionPreference sessionPreference,
      LeaveReviewRepository repository, LeaveReviewRemoteConfig remoteConfig) {
    return new LeaveReviewSessionHandlerImpl(sessionPreference, repository, remoteConfig);
  }
}
