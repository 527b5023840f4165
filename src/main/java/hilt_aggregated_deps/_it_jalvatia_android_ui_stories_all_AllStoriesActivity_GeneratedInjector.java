package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the AllStoriesActivity_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "it.jalvatia.android.ui.stories.all.AllStoriesActivity_GeneratedInjector"
)
public class _it_jalvatia_android_ui_stories_all_AllStoriesActivity_GeneratedInjector {
}
