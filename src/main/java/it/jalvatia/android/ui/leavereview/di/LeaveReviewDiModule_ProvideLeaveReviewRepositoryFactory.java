/*
 * Supplies the LeaveReviewRepository binding through
 * LeaveReviewDiModule.provideLeaveReviewRepository, given a DataStore of Preferences.
 * LeaveReviewRepositoryImpl_Factory calls the implementation's constructor; this factory instead
 * lets the module method decide what to return under the interface type. get reads the store
 * provider at each call and forwards the store with the held module.
 */
package it.jalvatia.android.ui.leavereview.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.leavereview.data.LeaveReviewRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaveReviewDiModule_ProvideLeaveReviewRepositoryFactory implements Factory<LeaveReviewRepository> {
  private final LeaveReviewDiModule module;

  private final Provider<DataStore<Preferences>> storeProvider;

  public LeaveReviewDiModule_ProvideLeaveReviewRepositoryFactory(LeaveReviewDiModule module,
      Provider<DataStore<Preferences>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public LeaveReviewRepository get() {
    return provideLeaveReviewRepository(module, storeProvider.get());
  }

  public static LeaveReviewDiModule_ProvideLeaveReviewRepositoryFactory create(
      LeaveReviewDiModule module, Provider<DataStore<Preferences>> storeProvider) {
    return new LeaveReviewDiModule_ProvideLeaveReviewRepositoryFactory(module, storeProvider);
  }

  public static LeaveReviewRepository provideLeaveReviewRepository(LeaveReviewDiModule instance,
      DataStore<Preferences> store) {
    // The result is null-checked, so a module method that returns null makes this throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLeaveReviewRepository(store));
  }
}
