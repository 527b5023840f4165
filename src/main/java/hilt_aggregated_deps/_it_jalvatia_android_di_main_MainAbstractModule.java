package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module MainAbstractModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "it.jalvatia.android.di.main.MainAbstractModule"
)
public class _it_jalvatia_android_di_main_MainAbstractModule {
}
