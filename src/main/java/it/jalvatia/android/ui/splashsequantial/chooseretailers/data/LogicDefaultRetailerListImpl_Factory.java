/*
 * Builds LogicDefaultRetailerListImpl from a GetDefaultRetailersUseCase and a
 * GetLogoForRetailerRepository. The repository is requested by its interface type, so whichever
 * implementation the graph binds to that interface is what arrives here. No qualifiers apply, so
 * plain bindings of both types are used.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.GetLogoForRetailerRepository;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase.GetDefaultRetailersUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogicDefaultRetailerListImpl_Factory implements Factory<LogicDefaultRetailerListImpl> {
  private final Provider<GetDefaultRetailersUseCase> getDefaultRetailersUseCaseProvider;

  /**
   * Typed as the interface, so changing the bound implementation elsewhere changes what this
   * factory passes in without any edit here.
   */
  private final Provider<GetLogoForRetailerRepository> getLogoForRetailerRepositoryProvider;

  public LogicDefaultRetailerListImpl_Factory(
      Provider<GetDefaultRetailersUseCase> getDefaultRetailersUseCaseProvider,
      Provider<GetLogoForRetailerRepository> getLogoForRetailerRepositoryProvider) {
    this.getDefaultRetailersUseCaseProvider = getDefaultRetailersUseCaseProvider;
    this.getLogoForRetailerRepositoryProvider = getLogoForRetailerRepositoryProvider;
  }

  /**
   * Reads both Providers on every call, the use case first and then the logo repository, and
   * returns a new object each time.
   */
  @Override
  public LogicDefaultRetailerListImpl get() {
    return newInstance(getDefaultRetailersUseCaseProvider.get(), getLogoForRetailerRepositoryProvider.get());
  }

  public static LogicDefaultRetailerListImpl_Factory create(
      Provider<GetDefaultRetailersUseCase> getDefaultRetailersUseCaseProvider,
      Provider<GetLogoForRetailerRepository> getLogoForRetailerRepositoryProvider) {
    return new LogicDefaultRetailerListImpl_Factory(getDefaultRetailersUseCaseProvider, getLogoForRetailerRepositoryProvider);
  }

  /**
   * Builds the object directly from ready values, in the same order as the
   * LogicDefaultRetailerListImpl constructor.
   */
  public static LogicDefaultRetailerListImpl newInstance(
      GetDefaultRetailersUseCase getDefaultRetailersUseCase,
      GetLogoForRetailerRepository getLogoForRetailerRepository) {
    return new LogicDefaultRetailerListImpl(getDefaultRetailersUseCase, getLogoForRetailerRepository);
  }
}
