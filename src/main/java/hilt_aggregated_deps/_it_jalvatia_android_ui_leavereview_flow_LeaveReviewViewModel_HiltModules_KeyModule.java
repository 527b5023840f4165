package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ViewModel key of LeaveReviewViewModel and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "it.jalvatia.android.ui.leavereview.flow.LeaveReviewViewModel_HiltModules.KeyModule"
)
public class _it_jalvatia_android_ui_leavereview_flow_LeaveReviewViewModel_HiltModules_KeyModule {
}
