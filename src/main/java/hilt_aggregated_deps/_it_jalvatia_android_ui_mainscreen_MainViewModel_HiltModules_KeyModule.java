package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ViewModel key of MainViewModel and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "it.jalvatia.android.ui.mainscreen.MainViewModel_HiltModules.KeyModule"
)
public class _it_jalvatia_android_ui_mainscreen_MainViewModel_HiltModules_KeyModule {
}
