package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * Marker that names DCApplication as the root of the component tree. Only
 * DCApplication_ComponentTreeDeps refers to it; it holds no code.
 */
@AggregatedRoot(
    root = "it.jalvatia.android.DCApplication",
    rootPackage = "it.jalvatia.android",
    originatingRoot = "it.jalvatia.android.DCApplication",
    originatingRootPackage = "it.jalvatia.android",
    rootAnnotation = HiltAndroidApp.class,
    rootSimpleNames = "DCApplication",
    originatingRootSimpleNames = "DCApplication"
)
public class _it_jalvatia_android_DCApplication {
}
