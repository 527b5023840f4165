package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module RetailerModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "it.jalvatia.android.retailer.feature.di.RetailerModule"
)
public class _it_jalvatia_android_retailer_feature_di_RetailerModule {
}
