/*
 * Drives the two-step onboarding through state flows and userAction. Button handlers record
 * tracking events and repository flags, then askNotificationsOrComplete chooses step two, the
 * one-time settings dialog, or completion. The screen reads userAction and the flows, and
 * setComplete finishes with NAVIGATE_TO_NEXT_STEP after enabling pushes for preferred retailers
 * when notifications are allowed.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.onboarding.OnBoardingCtaAction
import com.melretec.sftracker.dvc.onboarding.OnBoardingEvent
import com.melretec.sftracker.dvc.session.identifiers.OnBoardingIdf
import com.melretec.sftracker.dvc.userpermission.UserPermissionEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.EnablePushPreferredRetailersUseCase
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingPreferredRetailerNavigation
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.AskPermissionRepository
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase.AskPermissionNotificationUseCase
import it.jalvatia.android.utils.remoteconfig.ShowOnboardingRetailersRemoteConfigData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The preferred retailers onboarding: step one picks the retailers, step two asks for the
 * notification permission (or, once Android no longer asks, offers the system settings); then the
 * onboarding ends. Skipped at once when the remote config turns it off.
 */
@HiltViewModel
class OnboardingPreferredRetailerScreenViewModel @Inject constructor(
    private val askPermissionNotificationUseCase: AskPermissionNotificationUseCase,
    private val repository: AskPermissionRepository,
    private val enablePushPreferredRetailersUseCase: EnablePushPreferredRetailersUseCase,
    private val remoteConfig: ShowOnboardingRetailersRemoteConfigData,
    private val tracker: SFTracker,
) : ViewModel() {

    /**
     * The step on screen; only askNotificationsOrComplete moves it, and only from ONE to TWO.
     */
    enum class STEP { ONE, TWO }

    /**
     * What the screen should do next; it stays NONE until init or a handler sets it.
     */
    enum class UserAction { NONE, COMPLETE, ASK_PERMISSION, NAVIGATE_TO_NEXT_STEP }

    private val _uiStateFlow = MutableStateFlow(STEP.ONE)
    val uiStateFlow: StateFlow<STEP> = _uiStateFlow.asStateFlow()

    /**
     * True while the settings-route dialog is shown; each dialog handler resets it.
     */
    private val _showSettingsPermissionDialogFlow = MutableStateFlow(false)
    val showSettingsPermissionDialogFlow: StateFlow<Boolean> = _showSettingsPermissionDialogFlow.asStateFlow()

    /**
     * Set by setWaitingForResponse and cleared by syncPreferredRetailer.
     */
    private val _waitingForResponseFlow = MutableStateFlow(false)
    val waitingForResponseFlow: StateFlow<Boolean> = _waitingForResponseFlow.asStateFlow()

    /**
     * Compose state, so the screen reacts to each new action.
     */
    var userAction by mutableStateOf(UserAction.NONE)
        private set

    init {
        // When the remote config turns the onboarding off, no impression is tracked and the screen
        // is asked to move on at once.
        if (remoteConfig.shouldShowOnboarding) {
            tracker.track(OnBoardingEvent.OnBoardingImpression(OnBoardingIdf))
        } else {
            userAction = UserAction.NAVIGATE_TO_NEXT_STEP
        }
    }

    fun onNextClick() {
        tracker.track(OnBoardingEvent.OnBoardingCta(OnBoardingIdf, OnBoardingCtaAction.CONTINUE))
        // Marks the retailer choice done before asking, which the close button at step one does
        // not do.
        repository.setUserChooseRetailersIsDone()
        askNotificationsOrComplete()
    }

    /**
     * At step one the choice of retailers is skipped and the notifications are still asked for; at
     * step two the onboarding ends.
     */
    fun onCloseClick() {
        tracker.track(OnBoardingEvent.OnBoardingCta(OnBoardingIdf, OnBoardingCtaAction.CLOSE))
        if (_uiStateFlow.value == STEP.ONE) askNotificationsOrComplete() else userAction = UserAction.COMPLETE
    }

    /**
     * needToAsk wins over the settings route. Example: permission denied and already asked, so the
     * first call shows the settings dialog; if it is dismissed, the next call finds
     * settingsDialogShown true and completes.
     */
    private fun askNotificationsOrComplete() {
        when {
            askPermissionNotificationUseCase.needToAsk() -> {
                // Step two is set here, before ASK_PERMISSION, so the explanation is on screen
                // while the system dialog shows over it.
                _uiStateFlow.value = STEP.TWO
                tracker.track(UserPermissionEvent.OnNotificationPermissionRequestImpression)
                userAction = UserAction.ASK_PERMISSION
            }
            askPermissionNotificationUseCase.needToAskFromSettings() && !_showSettingsPermissionDialogFlow.value &&
                !settingsDialogShown -> {
                settingsDialogShown = true
                _showSettingsPermissionDialogFlow.value = true
            }
            else -> userAction = UserAction.COMPLETE
        }
    }

    /**
     * Lives as long as the view model, so the settings dialog appears at most once per instance.
     * Declared after init, so init must not read it: it only holds its value once its initializer
     * has run.
     */
    private var settingsDialogShown = false

    fun setWaitingForResponse() {
        _waitingForResponseFlow.value = true
    }

    /**
     * Back from the system permission dialog, whatever the answer.
     */
    fun syncPreferredRetailer() {
        // Removes the veil before completing; setComplete reads the permission answer itself.
        _waitingForResponseFlow.value = false
        repository.setUserNotificationRequestIsDone()
        userAction = UserAction.COMPLETE
    }

    /**
     * Turns the preferred retailers' notifications on when allowed, then ends the onboarding.
     */
    fun setComplete(step: STEP) {
        // NAVIGATE_TO_NEXT_STEP is set only after push enabling returns; if the scope is cancelled
        // first, it is never set.
        viewModelScope.launch {
            if (repository.hasNotificationPermission()()) {
                enablePushPreferredRetailersUseCase.enablePushPreferredRetailersIfNeeded()
            }
            userAction = UserAction.NAVIGATE_TO_NEXT_STEP
        }
    }

    /**
     * Records the request as done, opens the system settings through the caller, then completes
     * without waiting for the user to return.
     */
    fun onShowSettingsPermissionDialogPositiveAction(onNavigateTo: (OnboardingPreferredRetailerNavigation) -> Unit) {
        _showSettingsPermissionDialogFlow.value = false
        repository.setUserNotificationRequestIsDone()
        onNavigateTo(OnboardingPreferredRetailerNavigation.NavigateToNotificationSettings)
        userAction = UserAction.COMPLETE
    }

    /**
     * Leaves userAction unchanged, so the current step stays, and settingsDialogShown keeps the
     * dialog from coming back.
     */
    fun onShowSettingsPermissionDialogDismiss() {
        _showSettingsPermissionDialogFlow.value = false
        repository.setUserNotificationRequestIsDone()
    }

    /**
     * Same as dismiss, but also ends the onboarding.
     */
    fun onShowSettingsPermissionDialogNegativeAction() {
        _showSettingsPermissionDialogFlow.value = false
        repository.setUserNotificationRequestIsDone()
        userAction = UserAction.COMPLETE
    }
}
