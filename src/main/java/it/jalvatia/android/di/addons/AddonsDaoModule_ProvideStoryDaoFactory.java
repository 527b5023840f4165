/*
 * Dagger factory that supplies a StoryDao by resolving a StoryDaoFactory and passing it to
 * AddonsDaoModule.provideStoryDao. Nothing is cached, so each get() asks the provider and the
 * module again.
 */
package it.jalvatia.android.di.addons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.dataaccess.entity.stories.StoryDao;
import it.jalvatia.dataaccess.entity.stories.StoryDaoFactory;

import javax.inject.Provider;

/**
 * AddonsDaoModule is a Kotlin object, so the factory keeps no module and calls INSTANCE.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddonsDaoModule_ProvideStoryDaoFactory implements Factory<StoryDao> {
  private final Provider<StoryDaoFactory> storyDaoFactoryProvider;

  public AddonsDaoModule_ProvideStoryDaoFactory(Provider<StoryDaoFactory> storyDaoFactoryProvider) {
    this.storyDaoFactoryProvider = storyDaoFactoryProvider;
  }

  @Override
  public StoryDao get() {
    // The StoryDaoFactory is fetched anew from its provider on every call, so that provider's
    // scope decides whether it is shared.
    return provideStoryDao(storyDaoFactoryProvider.get());
  }

  public static AddonsDaoModule_ProvideStoryDaoFactory create(Provider<StoryDaoFactory> storyDaoFactoryProvider) {
    return new AddonsDaoModule_ProvideStoryDaoFactory(storyDaoFactoryProvider);
  }

  public static StoryDao provideStoryDao(StoryDaoFactory storyDaoFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AddonsDaoModule.INSTANCE.provideStoryDao(storyDaoFactory));
  }
}
