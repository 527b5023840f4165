package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the DCApplication_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "it.jalvatia.android.DCApplication_GeneratedInjector"
)
public class _it_jalvatia_android_DCApplication_GeneratedInjector {
}
