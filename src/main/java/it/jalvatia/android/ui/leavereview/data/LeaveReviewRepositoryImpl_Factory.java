/*
 * Creates LeaveReviewRepositoryImpl objects for Dagger by passing the DataStore of Preferences
 * from its single provider to the constructor. get fetches the store on each call and goes through
 * newInstance. create wraps the provider for graph wiring.
 */
package it.jalvatia.android.ui.leavereview.data;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LeaveReviewRepositoryImpl_Factory implements Factory<LeaveReviewRepositoryImpl> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public LeaveReviewRepositoryImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public LeaveReviewRepositoryImpl get() {
    // The store is looked up at each get call, not when the factory is constructed.
    return newInstance(dataStoreProvider.get());
  }

  public static LeaveReviewRepositoryImpl_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new LeaveReviewRepositoryImpl_Factory(dataStoreProvider);
  }

  public static LeaveReviewRepositoryImpl newInstance(DataStore<Preferences> dataStore) {
    return new LeaveReviewRepositoryImpl(dataStore);
  }
}
