package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module GhostOverModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.melretec.ads.ghostover.di.GhostOverModule"
)
public class _com_melretec_ads_ghostover_di_GhostOverModule {
}
