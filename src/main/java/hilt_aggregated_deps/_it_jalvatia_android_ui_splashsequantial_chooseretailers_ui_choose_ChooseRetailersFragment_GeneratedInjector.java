package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Marker read only through DCApplication_ComponentTreeDeps. It records
 * the ChooseRetailersFragment_GeneratedInjector entry point and holds no code.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.ChooseRetailersFragment_GeneratedInjector"
)
public class _it_jalvatia_android_ui_splashsequantial_chooseretailers_ui_choose_ChooseRetailersFragment_GeneratedInjector {
}
