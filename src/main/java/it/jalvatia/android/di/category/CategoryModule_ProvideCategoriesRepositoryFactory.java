/*
 * Dagger factory supplying CategoriesRepository from CategoryModule. It needs no other inputs and
 * calls the module method afresh on every get().
 */
package it.jalvatia.android.di.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.session.CategoriesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryModule_ProvideCategoriesRepositoryFactory implements Factory<CategoriesRepository> {
  /**
   * The module is supplied once at construction; create and the constructor both just store it.
   */
  private final CategoryModule module;

  public CategoryModule_ProvideCategoriesRepositoryFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public CategoriesRepository get() {
    return provideCategoriesRepository(module);
  }

  public static CategoryModule_ProvideCategoriesRepositoryFactory create(CategoryModule module) {
    return new CategoryModule_ProvideCategoriesRepositoryFactory(module);
  }

  /**
   * This method is static, so a component may call it without this factory. A null from the module
   * becomes a NullPointerException in checkNotNullFromProvides.
   */
  public static CategoriesRepository provideCategoriesRepository(CategoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoriesRepository());
  }
}
