package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the CategoriesFragment_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "it.jalvatia.android.ui.mainscreen.category.CategoriesFragment_GeneratedInjector"
)
public class _it_jalvatia_android_ui_mainscreen_category_CategoriesFragment_GeneratedInjector {
}
