/*
 * Supplies a LeaveReviewRemoteConfig by calling LeaveReviewDiModule.provideLeaveReviewRemoteConfig
 * with a FirebaseRemoteConfigInstanceWrapper. get resolves the wrapper provider on each call and
 * passes it, with the stored module, to the static method, which the graph can also call directly.
 * No scope is declared, so every get call runs the module method again.
 */
package it.jalvatia.android.ui.leavereview.di;

import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaveReviewDiModule_ProvideLeaveReviewRemoteConfigFactory implements Factory<LeaveReviewRemoteConfig> {
  private final LeaveReviewDiModule module;

  private final Provider<FirebaseRemoteConfigInstanceWrapper> wrapperProvider;

  public LeaveReviewDiModule_ProvideLeaveReviewRemoteConfigFactory(LeaveReviewDiModule module,
      Provider<FirebaseRemoteConfigInstanceWrapper> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public LeaveReviewRemoteConfig get() {
    return provideLeaveReviewRemoteConfig(module, wrapperProvider.get());
  }

  public static LeaveReviewDiModule_ProvideLeaveReviewRemoteConfigFactory create(
      LeaveReviewDiModule module,
      Provider<FirebaseRemoteConfigInstanceWrapper> wrapperProvider) {
    return new LeaveReviewDiModule_ProvideLeaveReviewRemoteConfigFactory(module, wrapperProvider);
  }

  public static LeaveReviewRemoteConfig provideLeaveReviewRemoteConfig(LeaveReviewDiModule instance,
      FirebaseRemoteConfigInstanceWrapper wrapper) {
    // A null return from the module method raises NullPointerException here rather than being
    // injected into a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideLeaveReviewRemoteConfig(wrapper));
  }
}
