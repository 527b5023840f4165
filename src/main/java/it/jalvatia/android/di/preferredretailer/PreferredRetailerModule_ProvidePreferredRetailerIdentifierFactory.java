/*
 * Supplies the ImpressionIdentifier qualified as PreferredRetailerId from the held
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
 * The qualifier is the only thing distinguishing this binding from the
 * OnboardingOriginImpressionId one, since both produce ImpressionIdentifier.
 */
@ScopeMetadata
@QualifierMetadata("it.jalvatia.android.di.preferredretailer.PreferredRetailerId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerModule_ProvidePreferredRetailerIdentifierFactory implements Factory<ImpressionIdentifier> {
  private final PreferredRetailerModule module;

  public PreferredRetailerModule_ProvidePreferredRetailerIdentifierFactory(
      PreferredRetailerModule module) {
    this.module = module;
  }

  @Override
  public ImpressionIdentifier get() {
    return providePreferredRetailerIdentifier(module);
  }

  public static PreferredRetailerModule_ProvidePreferredRetailerIdentifierFactory create(
      PreferredRetailerModule module) {
    return new PreferredRetailerModule_ProvidePreferredRetailerIdentifierFactory(module);
  }

  // Each call reaches the module again, and a null result raises NullPointerException.
  public static ImpressionIdentifier providePreferredRetailerIdentifier(
      PreferredRetailerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferredRetailerIdentifier());
  }
}
