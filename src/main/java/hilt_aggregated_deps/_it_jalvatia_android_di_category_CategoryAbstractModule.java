package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module CategoryAbstractModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "it.jalvatia.android.di.category.CategoryAbstractModule"
)
public class _it_jalvatia_android_di_category_CategoryAbstractModule {
}
