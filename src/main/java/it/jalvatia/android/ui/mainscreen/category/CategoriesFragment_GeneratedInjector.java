/*
 * Declares the single member-injection method the fragment-level Hilt component implements.
 * Hilt_CategoriesFragment casts its component to this interface and calls the method at most once,
 * guarded by its injected flag.
 */
package it.jalvatia.android.ui.mainscreen.category;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_CategoriesFragment injects CategoriesFragment.
 * DCApplication_HiltComponents.FragmentC implements it.
 */
@OriginatingElement(
    topLevelClass = CategoriesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CategoriesFragment_GeneratedInjector {
  void injectCategoriesFragment(CategoriesFragment categoriesFragment);
}
