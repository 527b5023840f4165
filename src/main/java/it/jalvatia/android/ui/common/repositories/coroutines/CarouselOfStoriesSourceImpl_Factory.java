/*
 * Builds CarouselOfStoriesSourceImpl from an ApiOrchestration, a PositionCore and a StoryDao. Each
 * get() pulls one value from all three providers and passes them to newInstance in that order,
 * returning a new source per call. create() builds a factory from providers without resolving
 * them. newInstance() is the direct path for callers that already hold the values.
 */
package it.jalvatia.android.ui.common.repositories.coroutines;

import com.melretec.location.position.PositionCore;
import com.melretec.networking.ApiOrchestration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import it.jalvatia.dataaccess.entity.stories.StoryDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CarouselOfStoriesSourceImpl_Factory implements Factory<CarouselOfStoriesSourceImpl> {
  private final Provider<ApiOrchestration> apiOrchestrationProvider;

  private final Provider<PositionCore> positionCoreProvider;

  private final Provider<StoryDao> storyDaoProvider;

  /**
   * Providers are kept unresolved, so building the factory does not touch the DAO or the position
   * component.
   */
  public CarouselOfStoriesSourceImpl_Factory(Provider<ApiOrchestration> apiOrchestrationProvider,
      Provider<PositionCore> positionCoreProvider, Provider<StoryDao> storyDaoProvider) {
    this.apiOrchestrationProvider = apiOrchestrationProvider;
    this.positionCoreProvider = positionCoreProvider;
    this.storyDaoProvider = storyDaoProvider;
  }

  @Override
  public CarouselOfStoriesSourceImpl get() {
    return newInstance(apiOrchestrationProvider.get(), positionCoreProvider.get(), storyDaoProvider.get());
  }

  public static CarouselOfStoriesSourceImpl_Factory create(
      Provider<ApiOrchestration> apiOrchestrationProvider,
      Provider<PositionCore> positionCoreProvider, Provider<StoryDao> storyDaoProvider) {
    return new CarouselOfStoriesSourceImpl_Factory(apiOrchestrationProvider, positionCoreProvider, storyDaoProvider);
  }

  public static CarouselOfStoriesSourceImpl newInstance(ApiOrchestration apiOrchestration,
      PositionCore positionCore, StoryDao storyDao) {
    // Values are passed by position, so this order must match the CarouselOfStoriesSourceImpl
    // constructor.
    return new CarouselOfStoriesSourceImpl(apiOrchestration, positionCore, storyDao);
  }
}
