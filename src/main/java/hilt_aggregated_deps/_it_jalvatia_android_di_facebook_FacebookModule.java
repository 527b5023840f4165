package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module FacebookModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    modules = "it.jalvatia.android.di.facebook.FacebookModule"
)
public class _it_jalvatia_android_di_facebook_FacebookModule {
}
