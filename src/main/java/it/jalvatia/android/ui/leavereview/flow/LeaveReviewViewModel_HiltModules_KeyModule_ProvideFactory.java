/*
 * Supplies the string key under which LeaveReviewViewModel is listed in Hilt's view model key set,
 * as the qualifier marks. provide reads the key from KeyModule and rejects null. create always
 * returns one shared instance held in a lazily loaded holder class.
 */
package it.jalvatia.android.ui.leavereview.flow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LeaveReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LeaveReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(LeaveReviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LeaveReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeaveReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
