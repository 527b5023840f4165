package it.jalvatia.android.ui.viewer.shared.viewmodel

/**
 * Handed to [ViewerSharedViewModelFactory] by every screen of the landing activity, so each of them
 * builds the shared view model the same way. One instance for the whole app.
 */
class SharedViewModelParameters private constructor() {

    companion object {
        private val parameters by lazy { SharedViewModelParameters() }

        fun getInstance(): SharedViewModelParameters = parameters
    }
}
