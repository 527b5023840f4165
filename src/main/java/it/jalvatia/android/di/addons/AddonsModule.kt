/*
 * Supplies addon-screen dependencies in the activity-retained component. The domination DAO and
 * the member-get-member utils both draw on the injected ApiOrchestration. The position logic takes
 * the column count qualified by NumberOfColumns. None of these providers carries a scope
 * annotation, so Dagger runs them again for each injection. The event bus provider is the
 * exception in effect, since it hands back the same object every time.
 */
package it.jalvatia.android.di.addons

import com.melretec.networking.ApiOrchestration
import com.melretec.networking.service.domination.DominationServiceDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.addon.contract.model.DefaultPositionBanner
import it.jalvatia.android.di.NumberOfColumns
import it.jalvatia.android.ui.common.repositories.utils.MemberGetMemberUtilsImpl
import it.jalvatia.android.ui.mainscreen.addons.AddonsPositionLogic
import it.jalvatia.android.ui.mainscreen.header.DefaultPositionCoroutinesEventBus
import it.jalvatia.android.ui.wrapper.MemberGetMemberPreferencesWrapper

@Module
@InstallIn(ActivityRetainedComponent::class)
class AddonsModule {

    @Provides
    fun provideDominationServiceDao(
        apiOrchestration: ApiOrchestration
    ): DominationServiceDao {
        return apiOrchestration.dominationServiceDao
    }

    @Provides
    fun provideMemberGetMemberUtilsImpl(
        memberGetMemberPreferencesWrapper: MemberGetMemberPreferencesWrapper,
        apiOrchestration: ApiOrchestration
    ): MemberGetMemberUtilsImpl {
        return MemberGetMemberUtilsImpl(
            memberGetMemberPreferencesWrapper,
            apiOrchestration
        )
    }

    @Provides
    fun provideAddonPositionLogic(
        @NumberOfColumns columns: Int
    ): AddonsPositionLogic {
        return AddonsPositionLogic(columns)
    }

    @Provides
    fun provideDefaultPositionBanner(): DefaultPositionBanner {
        return DefaultPositionBanner()
    }

    @Provides
    fun provideDefaultPositionCoroutinesEventBus(): DefaultPositionCoroutinesEventBus {
        // DefaultPositionCoroutinesEventBus is referenced as a Kotlin object rather than
        // constructed, so every injection shares this one instance.
        return DefaultPositionCoroutinesEventBus
    }

}
