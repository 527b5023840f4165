package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ViewModel map binding of AllStoriesViewModel and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "it.jalvatia.android.ui.stories.all.AllStoriesViewModel_HiltModules.BindsModule"
)
public class _it_jalvatia_android_ui_stories_all_AllStoriesViewModel_HiltModules_BindsModule {
}
