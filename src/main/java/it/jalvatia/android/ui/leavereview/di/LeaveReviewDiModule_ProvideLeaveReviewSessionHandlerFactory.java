/*
 * Supplies the LeaveReviewSessionHandler binding by calling
 * LeaveReviewDiModule.provideLeaveReviewSessionHandler with a SessionPreference, a
 * LeaveReviewRepository and a LeaveReviewRemoteConfig. It takes the same three inputs as
 * LeaveReviewSessionHandlerImpl_Factory, but it returns the interface type and the module method
 * decides which object is built. No scope is declared, so every get call resolves all three
 * providers and runs the module method again.
 */
package it.jalvatia.android.ui.leavereview.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.session.SessionPreference;
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler;
import it.jalvatia.android.ui.leavereview.data.LeaveReviewRepository;
import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaveReviewDiModule_ProvideLeaveReviewSessionHandlerFactory implements Factory<LeaveReviewSessionHandler> {
  private final LeaveReviewDiModule module;

  private final Provider<SessionPreference> preferenceProvider;

  private final Provider<LeaveReviewRepository> repositoryProvider;

  private final Provider<LeaveReviewRemoteConfig> configProvider;

  public LeaveReviewDiModule_ProvideLeaveReviewSessionHandlerFactory(LeaveReviewDiModule module,
      Provider<SessionPreference> preferenceProvider,
      Provider<LeaveReviewRepository> repositoryProvider,
      Provider<LeaveReviewRemoteConfig> configProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LeaveReviewSessionHandler get() {
    // The order preference, repository, config must match the module method's parameters. The
    // providers are resolved left to right before the call.
    return provideLeaveReviewSessionHandler(module, preferenceProvider.get(), repositoryProvider.get(), configProvider.get());
  }

  public static LeaveReviewDiModule_ProvideLeaveReviewSessionHandlerFactory create(
      LeaveReviewDiModule module, Provider<SessionPreference> preferenceProvider,
      Provider<LeaveReviewRepository> repositoryProvider,
      Provider<LeaveReviewRemoteConfig> configProvider) {
    return new LeaveReviewDiModule_ProvideLeaveReviewSessionHandlerFactory(module, preferenceProvider, repositoryProvider, configProvider);
  }

  public static LeaveReviewSessionHandler provideLeaveReviewSessionHandler(
      LeaveReviewDiModule instance, SessionPreference preference, LeaveReviewRepository repository,
      LeaveReviewRemoteConfig config) {
    // Throws NullPointerException when the module method returns null, so a missing handler fails
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideLeaveReviewSessionHandler(preference, repository, config));
  }
}
