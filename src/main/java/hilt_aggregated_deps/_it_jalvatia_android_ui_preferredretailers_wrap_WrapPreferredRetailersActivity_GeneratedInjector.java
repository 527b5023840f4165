package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the WrapPreferredRetailersActivity_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "it.jalvatia.android.ui.preferredretailers.wrap.WrapPreferredRetailersActivity_GeneratedInjector"
)
public class _it_jalvatia_android_ui_preferredretailers_wrap_WrapPreferredRetailersActivity_GeneratedInjector {
}
