package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ViewModel key of PreferredRetailersViewModel and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel_HiltModules.KeyModule"
)
public class _it_jalvatia_android_ui_preferredretailers_viewmodel_PreferredRetailersViewModel_HiltModules_KeyModule {
}
