/*
 * Maps the cross-sell interfaces to their implementations for activity-retained injection.
 * Including CrossellModule also installs its providers, among them the one that builds the
 * CrossellEventHandlerImpl this module forwards to.
 */
package it.jalvatia.android.di.crossell

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellRepository
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellRepositoryImpl
import it.jalvatia.android.ui.viewer.crossell.event.CrossellEventHandler
import it.jalvatia.android.ui.viewer.crossell.event.CrossellEventHandlerImpl

@Module(includes = [CrossellModule::class])
@InstallIn(ActivityRetainedComponent::class)
abstract class CrossellAbstractModule {

    @Binds
    abstract fun bindCrossellEventHandler(implementation: CrossellEventHandlerImpl): CrossellEventHandler

    @Binds
    abstract fun bindFlyerCrossellRepository(impl: FlyerCrossellRepositoryImpl): FlyerCrossellRepository

}
