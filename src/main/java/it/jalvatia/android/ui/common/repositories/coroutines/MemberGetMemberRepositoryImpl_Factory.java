/*
 * Builds MemberGetMemberRepositoryImpl around a MemberGetMemberUtils. get() resolves the utils
 * provider and returns a new repository every time. create() wraps a provider into a new factory,
 * and newInstance() builds from a ready utils object.
 */
package it.jalvatia.android.ui.common.repositories.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.common.repositories.utils.MemberGetMemberUtils;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberGetMemberRepositoryImpl_Factory implements Factory<MemberGetMemberRepositoryImpl> {
  private final Provider<MemberGetMemberUtils> memberGetMemberUtilsProvider;

  public MemberGetMemberRepositoryImpl_Factory(
      Provider<MemberGetMemberUtils> memberGetMemberUtilsProvider) {
    // The provider is stored unresolved, so no MemberGetMemberUtils is requested until get() is
    // called.
    this.memberGetMemberUtilsProvider = memberGetMemberUtilsProvider;
  }

  @Override
  public MemberGetMemberRepositoryImpl get() {
    return newInstance(memberGetMemberUtilsProvider.get());
  }

  public static MemberGetMemberRepositoryImpl_Factory create(
      Provider<MemberGetMemberUtils> memberGetMemberUtilsProvider) {
    return new MemberGetMemberRepositoryImpl_Factory(memberGetMemberUtilsProvider);
  }

  public static MemberGetMemberRepositoryImpl newInstance(
      MemberGetMemberUtils memberGetMemberUtils) {
    return new MemberGetMemberRepositoryImpl(memberGetMemberUtils);
  }
}
