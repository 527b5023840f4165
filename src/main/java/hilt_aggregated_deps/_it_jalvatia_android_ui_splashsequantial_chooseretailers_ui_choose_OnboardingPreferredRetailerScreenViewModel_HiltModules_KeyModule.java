package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ViewModel key of OnboardingPreferredRetailerScreenViewModel and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.OnboardingPreferredRetailerScreenViewModel_HiltModules.KeyModule"
)
public class _it_jalvatia_android_ui_splashsequantial_chooseretailers_ui_choose_OnboardingPreferredRetailerScreenViewModel_HiltModules_KeyModule {
}
