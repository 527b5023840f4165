package it.jalvatia.android.ui.leavereview

import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl
import it.jalvatia.android.DCApplication
import it.jalvatia.android.di.datastore.PreferenceDataStore
import it.jalvatia.android.session.SessionPreferenceImpl
import it.jalvatia.android.ui.leavereview.data.LeaveReviewRepositoryImpl
import it.jalvatia.android.utils.remoteconfig.LeaveReviewRemoteConfig

/**
 * The handler for callers outside the injection graph, built from the same parts as
 * LeaveReviewDiModule's. It shares the single preferences DataStore with the injected handlers.
 */
val leaveReviewSessionHandler: LeaveReviewSessionHandler by lazy {
    LeaveReviewSessionHandlerImpl(
        SessionPreferenceImpl(),
        LeaveReviewRepositoryImpl(PreferenceDataStore.getInstance(DCApplication.getAppContext())),
        LeaveReviewRemoteConfig(FirebaseRemoteConfigInstanceWrapperImpl())
    )
}
