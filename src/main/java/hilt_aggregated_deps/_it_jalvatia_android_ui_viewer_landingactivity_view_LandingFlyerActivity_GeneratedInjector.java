package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the LandingFlyerActivity_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity_GeneratedInjector"
)
public class _it_jalvatia_android_ui_viewer_landingactivity_view_LandingFlyerActivity_GeneratedInjector {
}
