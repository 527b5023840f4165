package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the SearchRetailersActivity_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.SearchRetailersActivity_GeneratedInjector"
)
public class _it_jalvatia_android_ui_splashsequantial_chooseretailers_ui_search_SearchRetailersActivity_GeneratedInjector {
}
