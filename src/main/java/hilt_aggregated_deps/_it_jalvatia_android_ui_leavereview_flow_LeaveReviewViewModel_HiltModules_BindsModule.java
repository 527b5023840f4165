package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ViewModel map binding of LeaveReviewViewModel and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "it.jalvatia.android.ui.leavereview.flow.LeaveReviewViewModel_HiltModules.BindsModule"
)
public class _it_jalvatia_android_ui_leavereview_flow_LeaveReviewViewModel_HiltModules_BindsModule {
}
