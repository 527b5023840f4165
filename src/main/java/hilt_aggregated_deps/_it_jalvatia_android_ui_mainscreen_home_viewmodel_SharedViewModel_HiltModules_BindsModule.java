package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ViewModel map binding of SharedViewModel and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel_HiltModules.BindsModule"
)
public class _it_jalvatia_android_ui_mainscreen_home_viewmodel_SharedViewModel_HiltModules_BindsModule {
}
