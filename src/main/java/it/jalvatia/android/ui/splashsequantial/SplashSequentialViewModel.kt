package it.jalvatia.android.ui.splashsequantial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Drives the splash steps, shared by the activity and its step fragments. Init comes first; then
 * the country step on a first installation (it also takes the privacy policy), otherwise the
 * privacy policy when its version changed; the consent (profilation) banner when it is unanswered;
 * the preferred retailers onboarding on a first installation; then the end [StatusFinish].
 * A step reporting when it is not the current one is ignored, so a repeated report can't skip a step.
 */
class SplashSequentialViewModel(
    private val splashSequentialFinishProvider: SplashSequentialFinishProvider,
    private val splashSequentialCheckProvider: SplashSequentialCheckProvider,
) : ViewModel() {

    sealed class Step {
        object Init : Step()
        data class Country(val gdprConfigurationData: GdprConfigurationData) : Step()
        data class PrivacyPolicy(val gdprConfigurationData: GdprConfigurationData) : Step()
        data class Profilation(val gdprConfigurationData: GdprConfigurationData) : Step()
        object ChooseRetailers : Step()
        object Finishing : Step()
        data class Finish(val statusFinish: StatusFinish) : Step()
        data class Error(val typeError: TypeError) : Step()
    }

    private val _stepFlow = MutableStateFlow<Step>(Step.Init)
    val stepFlow: StateFlow<Step> = _stepFlow.asStateFlow()

    private var gdprConfigurationData: GdprConfigurationData? = null

    fun onFinishInit(gdprConfigurationData: GdprConfigurationData) {
        if (_stepFlow.value !is Step.Init) return
        this.gdprConfigurationData = gdprConfigurationData
        _stepFlow.value = when {
            gdprConfigurationData.isFirstInstallation -> Step.Country(gdprConfigurationData)
            gdprConfigurationData.showPrivacyPolicy -> Step.PrivacyPolicy(gdprConfigurationData)
            else -> return nextAfterPrivacy(gdprConfigurationData)
        }
    }

    fun onFinishSelectCountry() {
        val current = _stepFlow.value as? Step.Country ?: return
        nextAfterPrivacy(current.gdprConfigurationData)
    }

    fun onFinishPrivacyPolicy(gdprConfigurationData: GdprConfigurationData) {
        if (_stepFlow.value !is Step.PrivacyPolicy) return
        nextAfterPrivacy(gdprConfigurationData)
    }

    fun onFinishProfilation() {
        val current = _stepFlow.value as? Step.Profilation ?: return
        nextAfterProfilation(current.gdprConfigurationData)
    }

    fun onFinishChooseRetailers() {
        if (_stepFlow.value !is Step.ChooseRetailers) return
        finish()
    }

    fun onError(typeError: TypeError) {
        _stepFlow.value = Step.Error(typeError)
    }

    /**
     * After an error the sequence starts again from init.
     */
    fun restart() {
        _stepFlow.value = Step.Init
    }

    private fun nextAfterPrivacy(gdprConfigurationData: GdprConfigurationData) {
        if (gdprConfigurationData.showProfilation || splashSequentialCheckProvider.shouldShowProfilation()) {
            _stepFlow.value = Step.Profilation(gdprConfigurationData)
        } else {
            nextAfterProfilation(gdprConfigurationData)
        }
    }

    private fun nextAfterProfilation(gdprConfigurationData: GdprConfigurationData) {
        if (gdprConfigurationData.isFirstInstallation) {
            _stepFlow.value = Step.ChooseRetailers
        } else {
            finish()
        }
    }

    private fun finish() {
        _stepFlow.value = Step.Finishing
        viewModelScope.launch {
            _stepFlow.value = Step.Finish(splashSequentialFinishProvider.getStatusFinish())
        }
    }
}
