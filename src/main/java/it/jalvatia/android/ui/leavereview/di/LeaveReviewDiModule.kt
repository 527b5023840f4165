/*
 * Supplies the leave-review implementations to Hilt. The session handler is built from the session
 * preference, the repository and the remote config, and this module provides the last two, so
 * requesting the handler pulls in the DataStore-backed repository and the remote-config wrapper.
 * The feedback sender is built separately from the tracker.
 */
package it.jalvatia.android.ui.leavereview.di

import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.sftracker.base.SFTracker

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import it.jalvatia.android.session.SessionPreference
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandlerImpl
import it.jalvatia.android.ui.leavereview.data.LeaveReviewRepository
import it.jalvatia.android.ui.leavereview.data.LeaveReviewRepositoryImpl
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewFeedbackSender
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewFeedbackSenderImpl
import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig

/**
 * Installing in ActivityRetainedComponent makes these bindings visible to that component and its
 * children. The methods carry no scope annotation, so each injection still gets a new instance.
 */
@InstallIn(ActivityRetainedComponent::class)
@Module
class LeaveReviewDiModule {
    /**
     * The repository and remote config come from the providers below, while SessionPreference must
     * be bound outside this module.
     */
    @Provides
    fun provideLeaveReviewSessionHandler(
        sessionPreference: SessionPreference,
        leaveReviewRepository: LeaveReviewRepository,
        leaveReviewRemoteConfig: LeaveReviewRemoteConfig
    ): LeaveReviewSessionHandler = LeaveReviewSessionHandlerImpl(
        sessionPreference,
        leaveReviewRepository,
        leaveReviewRemoteConfig
    )

    /**
     * Needs a DataStore<Preferences> binding somewhere in the graph.
     */
    @Provides
    fun provideLeaveReviewRepository(
        dataStore: DataStore<Preferences>
    ): LeaveReviewRepository = LeaveReviewRepositoryImpl(dataStore)

    /**
     * Wraps the shared remote-config wrapper instance that the graph injects.
     */
    @Provides
    fun provideLeaveReviewRemoteConfig(
        firebaseRemoteConfigInstanceWrapper: FirebaseRemoteConfigInstanceWrapper
    ): LeaveReviewRemoteConfig = LeaveReviewRemoteConfig(firebaseRemoteConfigInstanceWrapper)

    /**
     * The tracker passed here is the one the sender reports feedback events to.
     */
    @Provides
    fun provideLeaveReviewFeedbackSender(
        sfTracker: SFTracker
    ): LeaveReviewFeedbackSender = LeaveReviewFeedbackSenderImpl(sfTracker)
}
