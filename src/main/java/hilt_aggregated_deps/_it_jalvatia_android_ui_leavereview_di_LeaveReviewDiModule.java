package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the module LeaveReviewDiModule and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "it.jalvatia.android.ui.leavereview.di.LeaveReviewDiModule"
)
public class _it_jalvatia_android_ui_leavereview_di_LeaveReviewDiModule {
}
