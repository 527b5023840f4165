/*
 * Dagger factory producing MemberGetMemberUtilsImpl from two dependencies. get() resolves the
 * preferences wrapper and then the ApiOrchestration, in argument order, and passes both with the
 * module to provideMemberGetMemberUtilsImpl. That method forwards them to the module method and
 * throws NullPointerException if it returns null. Nothing is cached, so each get() yields whatever
 * a fresh module call returns.
 */
package it.jalvatia.android.di.addons;

import com.melretec.networking.ApiOrchestration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.common.repositories.utils.MemberGetMemberUtilsImpl;
import it.jalvatia.android.ui.wrapper.MemberGetMemberPreferencesWrapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddonsModule_ProvideMemberGetMemberUtilsImplFactory implements Factory<MemberGetMemberUtilsImpl> {
  private final AddonsModule module;

  /**
   * Both dependency providers are stored at construction and not read until get(), so building the
   * factory creates none of its inputs.
   */
  private final Provider<MemberGetMemberPreferencesWrapper> memberGetMemberPreferencesWrapperProvider;

  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  public AddonsModule_ProvideMemberGetMemberUtilsImplFactory(AddonsModule module, Provider<MemberGetMemberPreferencesWrapper> memberGetMemberPreferencesWrapperProvider, Provider<ApiOrchestration> apiOrchestrationProvider) {
    this.module = module;
    this.memberGetMemberPreferencesWrapperProvider = memberGetMemberPreferencesWrapperProvider;
    this.apiOrchestrationProvider = apiOrchestrationProvider;
  }

  @Override
  public MemberGetMemberUtilsImpl get() {
    // The wrapper provider is called before the orchestration provider, matching argument order;
    // if the first call throws, the second provider is never asked.
    return provideMemberGetMemberUtilsImpl(module, memberGetMemberPreferencesWrapperProvider.get(), apiOrchestrationProvider.get());
  }

  public static AddonsModule_ProvideMemberGetMemberUtilsImplFactory create(AddonsModule module, Provider<MemberGetMemberPreferencesWrapper> memberGetMemberPreferencesWrapperProvider, Provider<ApiOrchestration> apiOrchestrationProvider) {
    return new AddonsModule_ProvideMemberGetMemberUtilsImplFactory(module, memberGetMemberPreferencesWrapperProvider, apiOrchestrationProvider);
  }

  public static MemberGetMemberUtilsImpl provideMemberGetMemberUtilsImpl(AddonsModule instance, MemberGetMemberPreferencesWrapper memberGetMemberPreferencesWrapper, ApiOrchestration apiOrchestration) {
    return Preconditions.checkNotNullFromProvides(instance.provideMemberGetMemberUtilsImpl(memberGetMemberPreferencesWrapper, apiOrchestration));
  }
}
