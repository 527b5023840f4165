/*
 * Renders the preferred-retailer onboarding screen and drives its notification-permission request,
 * plus previews built on inline fakes. The screen keeps no state of its own: it collects the view
 * model's step, settings-dialog and waiting flows, shows step ONE or step TWO to match the current
 * step, and sends button and dialog events back to the view model. The view model says what to do
 * next through userAction, which the screen turns into a completion call, a runtime permission
 * request or a navigation callback. After a permission request the screen waits until the activity
 * is RESUMED again and then asks the view model to sync.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.melretec.common.utils.supportsTiramisu
import com.melretec.coreui.DialogScreen
import com.melretec.coreui.tablet.TabletBox
import com.melretec.coreui.animation.DCAnimatedVisibility

import it.jalvatia.android.R
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.EnablePushPreferredRetailersUseCase
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingPreferredRetailerNavigation
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.AskPermissionRepository
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase.AskPermissionNotificationUseCase
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.component.OnboardingPreferredRetailerBottomBarView
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.component.OnboardingPreferredRetailerLoadingView
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.component.OnboardingPreferredRetailerTopBarView
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone.StepOneOnboardingPreferredRetailerScreen
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone.StepOneOnboardingPreferredRetailerScreenSuccessPreview
import it.jalvatia.android.utils.mock.MockHelper
import it.jalvatia.android.utils.remoteconfig.ShowOnboardingRetailersRemoteConfigData

/**
 * showSuccess swaps the real step-one content for its success preview. model defaults to the
 * instance returned by viewModel(). onNavigateTo receives both the step-one screen's own
 * navigation events and the next-step navigation chosen through userAction.
 */
@Composable
fun OnboardingPreferredRetailerScreen(
    showSuccess: Boolean = false,
    model: OnboardingPreferredRetailerScreenViewModel = viewModel(),
    onNavigateTo: (OnboardingPreferredRetailerNavigation) -> Unit
) {
    // All three flows are collected with lifecycle awareness, so their values stop updating while
    // the lifecycle is below STARTED.
    val currentStep by model.uiStateFlow.collectAsStateWithLifecycle()
    val isNotificationDisabledBySystem by model.showSettingsPermissionDialogFlow.collectAsStateWithLifecycle()
    val isWaitingForResponse by model.waitingForResponseFlow.collectAsStateWithLifecycle()

    // The result callback is left empty and the granted flag is never read; grant and deny both
    // reach the view model through the same path, the return to RESUMED handled below.
    val singlePermissionLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {
        //result -> we will use any user decision
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Supplies the key of the effect below, so every lifecycle state change restarts that effect.
    val currentLifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()

    // this LaunchedEffect is used to know if the user has clicked on Allow or Deny button
    // to do this we see when the activity is in resume after the user has waited
    LaunchedEffect(currentLifecycleState) {
        // The effect is keyed only on the lifecycle state, so a change of the waiting flag alone
        // does not re-run it. For example, ASK_PERMISSION sets waiting, the activity leaves
        // RESUMED during the request and comes back, and that return to RESUMED calls
        // syncPreferredRetailer once.
        if (currentLifecycleState == Lifecycle.State.RESUMED && isWaitingForResponse) {
            // we will use any user decision
            model.syncPreferredRetailer()
        }
    }
    // Reading userAction into a local and keying the effect on it restarts the when below each
    // time the value changes; the same action emitted twice in a row does not run it again.
    val userAction = model.userAction
    LaunchedEffect(userAction) {
        when (model.userAction) {
            OnboardingPreferredRetailerScreenViewModel.UserAction.COMPLETE -> {
                // Passes whichever step is being shown at the moment the effect runs.
                model.setComplete(currentStep)
            }

            OnboardingPreferredRetailerScreenViewModel.UserAction.ASK_PERMISSION -> {
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 on. When
                // supportsTiramisu() is false nothing is launched and waiting is never set, so
                // this branch leads to no sync.
                if (supportsTiramisu()) {
                    singlePermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                    // launch returns before the user answers, so waiting is set right after it;
                    // this turns on the loading overlay and arms the resume check above.
                    model.setWaitingForResponse()
                }
            }
            // Navigation raised inside step one does not pass through here; it reaches
            // onNavigateTo directly through the step-one screen's callback.
            OnboardingPreferredRetailerScreenViewModel.UserAction.NAVIGATE_TO_NEXT_STEP -> onNavigateTo(
                OnboardingPreferredRetailerNavigation.NavigateToNextStepOnboarding
            )
            else -> {}
        }
    }
    // The next button is enabled only while the step is ONE, so onNextClick cannot fire from step
    // TWO through this bar. The bars' paddingValues are applied inside TabletBox so the step
    // content sits between them.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.neutral_light_t1_a100)),
        topBar = {
            OnboardingPreferredRetailerTopBarView(
                onCloseClick = { model.onCloseClick() },
            )
        },
        bottomBar = {
            OnboardingPreferredRetailerBottomBarView(
                text = stringResource(id = R.string.onboarding_preferred_retailers_button),
                enableButton = currentStep == OnboardingPreferredRetailerScreenViewModel.STEP.ONE,
                onNextClick = { model.onNextClick() }
            )
        },
        content = { paddingValues ->
            TabletBox(modifier = Modifier
                .background(color = colorResource(id = R.color.neutral_light_t1_a100))
                .padding(paddingValues)) {
                // Both steps stay in the same TabletBox and are switched by visibility: at most
                // one of them is visible, and neither is visible for a step other than ONE or TWO.
                DCAnimatedVisibility(
                    visible = currentStep == OnboardingPreferredRetailerScreenViewModel.STEP.ONE,
                    content = {
                        if (showSuccess) {
                            // Every preview in this file passes showSuccess = true, so previews
                            // render this composable rather than the real step-one screen.
                            StepOneOnboardingPreferredRetailerScreenSuccessPreview()
                        } else {
                            // Step-one navigation goes straight to the caller without passing
                            // through the view model.
                            StepOneOnboardingPreferredRetailerScreen(onNavigateTo = { navigation ->
                                onNavigateTo(navigation)
                            })
                        }
                    }
                )

                // Unlike step one, this step is given fillMaxSize.
                DCAnimatedVisibility(
                    modifier = Modifier.fillMaxSize(),
                    visible = currentStep == OnboardingPreferredRetailerScreenViewModel.STEP.TWO,
                    content = {
                        StepTwoOnboardingPreferredRetailerScreen()
                    }
                )


                // Notification Permission Disabled by System
                if (isNotificationDisabledBySystem) {
                    // Only the dismiss path checks the step. Dismissing on step ONE closes the
                    // dialog and then the whole screen through onCloseClick, while on step TWO it
                    // only closes the dialog. The positive action is handed onNavigateTo as well.
                    DialogScreen(
                        title = stringResource(id = R.string.preferred_retailer_dialog_notification_disabled_by_system_title),
                        message = stringResource(id = R.string.preferred_retailer_dialog_notification_disabled_by_system_message),
                        titleAction = stringResource(id = R.string.preferred_retailer_dialog_notification_disabled_by_system_positive_action),
                        negativeTitleAction = stringResource(id = R.string.preferred_retailer_dialog_notification_disabled_by_system_negative_action),
                        action = { model.onShowSettingsPermissionDialogPositiveAction(onNavigateTo = onNavigateTo) },
                        dismissCallback = {
                            model.onShowSettingsPermissionDialogDismiss()
                            // if user at step one click on X, we need first close the dialog and after the entire screen
                            if (currentStep == OnboardingPreferredRetailerScreenViewModel.STEP.ONE) model.onCloseClick()
                        },
                        negativeCallback = {
                            model.onShowSettingsPermissionDialogNegativeAction()
                        }
                    )
                }
            }
        }
    )

    // Emitted after the Scaffold rather than inside its content, so the bars' padding does not
    // apply to it; it fills the whole size while the view model waits for the permission answer.
    if (isWaitingForResponse) {
        OnboardingPreferredRetailerLoadingView(
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Builds the view model from inline fakes. The notification use case asks both in the app and from
 * settings, the repository's setters record nothing, and enabling push always succeeds.
 */
@Preview(showBackground = true)
@Composable
fun OnboardingPreferredRetailerScreenStepTwoPreview() {
    // shouldShowOnboarding is false here, while it is true in every other
    // preview.
    val remoteConfig = ShowOnboardingRetailersRemoteConfigData(shouldShowOnboarding = false)

    val askNotificationUseCase = object : AskPermissionNotificationUseCase {
        override fun needToAsk() = true

        override fun needToAskFromSettings() = true
    }
    // Both set...IsDone methods are empty, so nothing the view model marks as done is kept.
    val repository = object : AskPermissionRepository {
        override fun hasNotificationPermission() = { false }

        override fun isAndroidVersionNeedPermission() = true

        override fun setUserChooseRetailersIsDone() {
        }

        override fun setUserNotificationRequestIsDone() {

        }

        override fun userSeenPermissionNotificationView() = false
    }
    // Succeeds immediately without doing any work, so the view model never sees a push failure in
    // previews.
    val enablePreferredRetailersPushUseCase = object : EnablePushPreferredRetailersUseCase {
        override suspend fun enablePushPreferredRetailersIfNeeded(): Result<Unit> {
            return Result.success(Unit)
        }
    }

    // The tracker comes from MockHelper, so tracking calls made by the view model go to a mock.
    val tracker = MockHelper.mockSfTracker()

    val model = OnboardingPreferredRetailerScreenViewModel(
        askPermissionNotificationUseCase = askNotificationUseCase,
        repository = repository,
        enablePushPreferredRetailersUseCase = enablePreferredRetailersPushUseCase,
        remoteConfig = remoteConfig,
        tracker = tracker
    )
    // Keyed on the model's flow object, so onCloseClick runs when the preview first composes and
    // runs again only if that object changes.
    LaunchedEffect(model.uiStateFlow) {
        model.onCloseClick()
    }

    // Navigation is ignored, and showSuccess keeps step one on its success preview.
    OnboardingPreferredRetailerScreen(showSuccess = true,
        model = model,
        onNavigateTo = {}
    )
}

/**
 * Uses the same fakes as the step-two preview, but with shouldShowOnboarding set to true and no
 * onCloseClick call.
 */
@Preview(showBackground = true)
@Composable
fun OnboardingPreferredRetailerScreenStepOnePreview() {
    val remoteConfig = ShowOnboardingRetailersRemoteConfigData(shouldShowOnboarding = true)

    val askNotificationUseCase = object : AskPermissionNotificationUseCase {
        override fun needToAsk() = true

        override fun needToAskFromSettings() = true
    }
    val repository = object : AskPermissionRepository {
        override fun hasNotificationPermission() = { false }

        override fun isAndroidVersionNeedPermission() = true
        override fun setUserChooseRetailersIsDone() {
        }

        override fun setUserNotificationRequestIsDone() {

        }

        override fun userSeenPermissionNotificationView() = false
    }
    val enablePreferredRetailersPushUseCase = object : EnablePushPreferredRetailersUseCase {
        override suspend fun enablePushPreferredRetailersIfNeeded(): Result<Unit> {
            return Result.success(Unit)
        }
    }

    val tracker = MockHelper.mockSfTracker()

    OnboardingPreferredRetailerScreen(showSuccess = true,
        model = OnboardingPreferredRetailerScreenViewModel(
            askPermissionNotificationUseCase = askNotificationUseCase,
            repository = repository,
            enablePushPreferredRetailersUseCase = enablePreferredRetailersPushUseCase,
            remoteConfig = remoteConfig,
            tracker = tracker
        ),
        onNavigateTo = {}
    )
}

/**
 * Differs from the step-one preview in two answers: needToAsk is false while needToAskFromSettings
 * stays true, and userSeenPermissionNotificationView returns true.
 */
@Preview(showBackground = true)
@Composable
fun OnboardingPreferredRetailerScreenStepOnePreviewWithPermissionDialog() {
    val remoteConfig = ShowOnboardingRetailersRemoteConfigData(shouldShowOnboarding = true)

    val askNotificationUseCase = object : AskPermissionNotificationUseCase {
        override fun needToAsk() = false

        override fun needToAskFromSettings() = true
    }
    val repository = object : AskPermissionRepository {
        override fun hasNotificationPermission() = { false }

        override fun isAndroidVersionNeedPermission() = true
        override fun setUserChooseRetailersIsDone() {
        }

        override fun setUserNotificationRequestIsDone() {

        }

        // This is the only preview whose repository reports that the permission view was already
        // seen.
        override fun userSeenPermissionNotificationView() = true
    }
    val enablePreferredRetailersPushUseCase = object : EnablePushPreferredRetailersUseCase {
        override suspend fun enablePushPreferredRetailersIfNeeded(): Result<Unit> {
            return Result.success(Unit)
        }
    }

    val tracker = MockHelper.mockSfTracker()

    OnboardingPreferredRetailerScreen(showSuccess = true,
        model = OnboardingPreferredRetailerScreenViewModel(
            askPermissionNotificationUseCase = askNotificationUseCase,
            repository = repository,
            enablePushPreferredRetailersUseCase = enablePreferredRetailersPushUseCase,
            remoteConfig = remoteConfig,
            tracker = tracker
        ),
        onNavigateTo = {}
    )
}

/**
 * Uses the same fakes as the step-one preview, rendered on a 1280 by 800 dp reference tablet at
 * 240 dpi to show the layout at tablet width.
 */
@Preview(device = "spec:id=reference_tablet,shape=Normal,width=1280,height=800,unit=dp,dpi=240", showBackground = true)
@Composable
fun OnboardingPreferredRetailerScreenStepOneTabletPreview() {
    val remoteConfig = ShowOnboardingRetailersRemoteConfigData(shouldShowOnboarding = true)

    val askNotificationUseCase = object : AskPermissionNotificationUseCase {
        override fun needToAsk() = true

        override fun needToAskFromSettings() = true
    }
    val repository = object : AskPermissionRepository {
        override fun hasNotificationPermission() = { false }

        override fun isAndroidVersionNeedPermission() = true

        override fun setUserChooseRetailersIsDone() {
        }

        override fun setUserNotificationRequestIsDone() {
        }

        override fun userSeenPermissionNotificationView() = false
    }
    val enablePreferredRetailersPushUseCase = object : EnablePushPreferredRetailersUseCase {
        override suspend fun enablePushPreferredRetailersIfNeeded(): Result<Unit> {
            return Result.success(Unit)
        }
    }

    val tracker = MockHelper.mockSfTracker()

    OnboardingPreferredRetailerScreen(showSuccess = true,
        model = OnboardingPreferredRetailerScreenViewModel(
            askPermissionNotificationUseCase = askNotificationUseCase,
            repository = repository,
            enablePushPreferredRetailersUseCase = enablePreferredRetailersPushUseCase,
            remoteConfig = remoteConfig,
            tracker = tracker
        ),
        onNavigateTo = {}
    )
}

/**
 * Differs from the step-one preview only in hasNotificationPermission, whose fake lambda here
 * returns true instead of false.
 */
@Preview(showBackground = true)
@Composable
fun OnboardingPreferredRetailerLoading() {
    val remoteConfig = ShowOnboardingRetailersRemoteConfigData(shouldShowOnboarding = true)

    val askNotificationUseCase = object : AskPermissionNotificationUseCase {
        override fun needToAsk() = true

        override fun needToAskFromSettings() = true
    }
    val repository = object : AskPermissionRepository {
        override fun hasNotificationPermission() = { true }

        override fun isAndroidVersionNeedPermission() = true
        override fun setUserChooseRetailersIsDone() {
        }

        override fun setUserNotificationRequestIsDone() {

        }

        override fun userSeenPermissionNotificationView() = false
    }
    val enablePreferredRetailersPushUseCase = object : EnablePushPreferredRetailersUseCase {
        override suspend fun enablePushPreferredRetailersIfNeeded(): Result<Unit> {
            return Result.success(Unit)
        }
    }

    val tracker = MockHelper.mockSfTracker()

    // As in every preview here, showSuccess is true and navigation is discarded.
    OnboardingPreferredRetailerScreen(showSuccess = true,
        model = OnboardingPreferredRetailerScreenViewModel(
            askPermissionNotificationUseCase = askNotificationUseCase,
            repository = repository,
            enablePushPreferredRetailersUseCase = enablePreferredRetailersPushUseCase,
            remoteConfig = remoteConfig,
            tracker = tracker
        ),
        onNavigateTo = {}
    )
}
