/*
 * Provides category tracking and data in the application-wide singleton component.
 * FlyerByCategorySession is built through its factory from the injected SFTracker, and
 * CategoriesRepository is whatever CategoriesRepository.get() returns.
 */
package it.jalvatia.android.di.category

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.flyerbycategory.FlyerByCategorySession
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalvatia.android.session.CategoriesRepository

@Module
@InstallIn(SingletonComponent::class)
class CategoryModule {

    @Provides
    fun provideFlyerByCategorySession(
        tracker: SFTracker
    ): FlyerByCategorySession = FlyerByCategorySession.Factory.get(tracker) { previousPayload, _ ->
        // Carry the previous impression's values over to the new payload
        numberFlyersShown = previousPayload.numberFlyersShown
        isCategoryTabBar = previousPayload.isCategoryTabBar
        categoryId = previousPayload.categoryId
        categoryName = previousPayload.categoryName
    }

    @Provides
    fun provideCategoriesRepository(): CategoriesRepository = CategoriesRepository.get()
}
