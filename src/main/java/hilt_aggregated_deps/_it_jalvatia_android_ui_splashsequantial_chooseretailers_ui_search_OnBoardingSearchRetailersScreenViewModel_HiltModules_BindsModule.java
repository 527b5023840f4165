package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ViewModel map binding of OnBoardingSearchRetailersScreenViewModel and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.OnBoardingSearchRetailersScreenViewModel_HiltModules.BindsModule"
)
public class _it_jalvatia_android_ui_splashsequantial_chooseretailers_ui_search_OnBoardingSearchRetailersScreenViewModel_HiltModules_BindsModule {
}
