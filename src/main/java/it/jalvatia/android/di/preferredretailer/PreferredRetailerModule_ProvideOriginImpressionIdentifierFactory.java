/*
 * Supplies the ImpressionIdentifier qualified as OnboardingOriginImpressionId from the held
 * PreferredRetailerModule. The get method forwards to the static provide method, which calls the
 * module and rejects a null result.
 */
package it.jalvatia.android.di.preferredretailer;

import com.melretec.core.sftracker.ImpressionIdentifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier separates this identifier from the PreferredRetailerId binding of the same type;
 * the AddPreferredRetailerUseCase factory depends on this one.
 */
@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.preferredretailer.OnboardingOriginImpressionId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerModule_ProvideOriginImpressionIdentifierFactory implements Factory<ImpressionIdentifier> {
  private final PreferredRetailerModule module;

  public PreferredRetailerModule_ProvideOriginImpressionIdentifierFactory(
      PreferredRetailerModule module) {
    this.module = module;
  }

  @Override
  public ImpressionIdentifier get() {
    return provideOriginImpressionIdentifier(module);
  }

  public static PreferredRetailerModule_ProvideOriginImpressionIdentifierFactory create(
      PreferredRetailerModule module) {
    return new PreferredRetailerModule_ProvideOriginImpressionIdentifierFactory(module);
  }

  // Throws NullPointerException if the module returns null, so the qualified binding never yields
  // null.
  public static ImpressionIdentifier provideOriginImpressionIdentifier(PreferredRetailerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOriginImpressionIdentifier());
  }
}
