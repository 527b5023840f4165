package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module AddonsDaoModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "it.jalvatia.android.di.addons.AddonsDaoModule"
)
public class _it_jalvatia_android_di_addons_AddonsDaoModule {
}
