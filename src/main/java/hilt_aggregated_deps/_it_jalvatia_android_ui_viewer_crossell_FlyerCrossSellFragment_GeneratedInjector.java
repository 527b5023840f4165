package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the FlyerCrossSellFragment_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment_GeneratedInjector"
)
public class _it_jalvatia_android_ui_viewer_crossell_FlyerCrossSellFragment_GeneratedInjector {
}
