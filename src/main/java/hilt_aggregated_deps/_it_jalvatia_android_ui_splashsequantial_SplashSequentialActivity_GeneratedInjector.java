package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the SplashSequentialActivity_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "it.jalvatia.android.ui.splashsequantial.SplashSequentialActivity_GeneratedInjector"
)
public class _it_jalvatia_android_ui_splashsequantial_SplashSequentialActivity_GeneratedInjector {
}
