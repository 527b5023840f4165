/*
 * Dagger factory that asks CardplusModule for a CardPlusContractImpl on each get(), with no
 * dependencies and no caching of its own.
 */
package it.jalvatia.android.di.cardplus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.cardplus.utils.CardPlusContractImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardplusModule_ProvideCardplusContractFactory implements Factory<CardPlusContractImpl> {
  /**
   * The module instance is fixed at construction and used for every call.
   */
  private final CardplusModule module;

  public CardplusModule_ProvideCardplusContractFactory(CardplusModule module) {
    this.module = module;
  }

  @Override
  public CardPlusContractImpl get() {
    return provideCardplusContract(module);
  }

  public static CardplusModule_ProvideCardplusContractFactory create(CardplusModule module) {
    return new CardplusModule_ProvideCardplusContractFactory(module);
  }

  /**
   * The module's result passes through checkNotNullFromProvides, which throws NullPointerException
   * on null, so get() either returns non-null or throws.
   */
  public static CardPlusContractImpl provideCardplusContract(CardplusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardplusContract());
  }
}
