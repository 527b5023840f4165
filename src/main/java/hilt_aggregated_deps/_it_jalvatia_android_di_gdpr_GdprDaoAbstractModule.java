package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module GdprDaoAbstractModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "it.jalvatia.android.di.gdpr.GdprDaoAbstractModule"
)
public class _it_jalvatia_android_di_gdpr_GdprDaoAbstractModule {
}
