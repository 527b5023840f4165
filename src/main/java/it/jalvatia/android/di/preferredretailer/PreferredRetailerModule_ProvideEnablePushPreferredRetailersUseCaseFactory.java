/*
 * Builds EnablePushPreferredRetailersUseCase for a Dagger graph from the application Context, a
 * TurnOnAllNotificationsUseCase and the held PreferredRetailerModule. Each get resolves the
 * Context first and then the notifications use case. It hands both to the static provide method,
 * which calls the module and rejects a null result.
 */
package it.jalvatia.android.di.preferredretailer;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.EnablePushPreferredRetailersUseCase;
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.TurnOnAllNotificationsUseCase;

import javax.inject.Provider;

/**
 * Only the Context parameter is qualified, as the application context; the
 * TurnOnAllNotificationsUseCase dependency is bound without a qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredRetailerModule_ProvideEnablePushPreferredRetailersUseCaseFactory implements Factory<EnablePushPreferredRetailersUseCase> {
  private final PreferredRetailerModule module;

  private final Provider<Context> contextProvider;

  // Resolved on every get, so a new or shared notifications use case follows whatever its own
  // binding provides.
  private final Provider<TurnOnAllNotificationsUseCase> turnOnAllNotificationsUseCaseProvider;

  public PreferredRetailerModule_ProvideEnablePushPreferredRetailersUseCaseFactory(
      PreferredRetailerModule module, Provider<Context> contextProvider,
      Provider<TurnOnAllNotificationsUseCase> turnOnAllNotificationsUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.turnOnAllNotificationsUseCaseProvider = turnOnAllNotificationsUseCaseProvider;
  }

  // Arguments are evaluated left to right: if resolving the Context throws, the notifications use
  // case is never requested and the module is not called.
  @Override
  public EnablePushPreferredRetailersUseCase get() {
    return provideEnablePushPreferredRetailersUseCase(module, contextProvider.get(), turnOnAllNotificationsUseCaseProvider.get());
  }

  public static PreferredRetailerModule_ProvideEnablePushPreferredRetailersUseCaseFactory create(
      PreferredRetailerModule module, Provider<Context> contextProvider,
      Provider<TurnOnAllNotificationsUseCase> turnOnAllNotificationsUseCaseProvider) {
    return new PreferredRetailerModule_ProvideEnablePushPreferredRetailersUseCaseFactory(module, contextProvider, turnOnAllNotificationsUseCaseProvider);
  }

  // Usable directly when both dependencies are already at hand; it throws NullPointerException if
  // the module returns null.
  public static EnablePushPreferredRetailersUseCase provideEnablePushPreferredRetailersUseCase(
      PreferredRetailerModule instance, Context context,
      TurnOnAllNotificationsUseCase turnOnAllNotificationsUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnablePushPreferredRetailersUseCase(context, turnOnAllNotificationsUseCase));
  }
}
