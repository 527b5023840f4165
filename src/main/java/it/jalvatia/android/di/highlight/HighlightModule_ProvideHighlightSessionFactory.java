/*
 * Provides a HighlightSession that HighlightModule builds from an SFTracker. The tracker comes
 * from a provider that is read each time get() runs. The static provide method makes the module
 * call and the non-null check, so a caller that already holds a module and a tracker can use it
 * without a factory instance.
 */
package it.jalvatia.android.di.highlight;

import com.melretec.sftracker.base.SFTracker;
import com.melretec.sftracker.dvc.highlight.HighlightSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HighlightModule_ProvideHighlightSessionFactory implements Factory<HighlightSession> {
  private final HighlightModule module;

  private final Provider<SFTracker> trackerProvider;

  public HighlightModule_ProvideHighlightSessionFactory(HighlightModule module,
      Provider<SFTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public HighlightSession get() {
    return provideHighlightSession(module, trackerProvider.get());
  }

  public static HighlightModule_ProvideHighlightSessionFactory create(HighlightModule module,
      Provider<SFTracker> trackerProvider) {
    return new HighlightModule_ProvideHighlightSessionFactory(module, trackerProvider);
  }

  public static HighlightSession provideHighlightSession(HighlightModule instance,
      SFTracker tracker) {
    // Throws NullPointerException if provideHighlightSession returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHighlightSession(tracker));
  }
}
