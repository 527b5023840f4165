package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module PropertiesModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.melretec.resources.di.PropertiesModule"
)
public class _com_melretec_resources_di_PropertiesModule {
}
