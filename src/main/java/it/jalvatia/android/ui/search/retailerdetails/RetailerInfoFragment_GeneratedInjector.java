/*
 * Puts the injection method on the Hilt fragment component, so a RetailerInfoFragment is filled
 * from the bindings that component can see. The originating-element annotation ties this type to
 * the fragment class.
 */
package it.jalvatia.android.ui.search.retailerdetails;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_RetailerInfoFragment injects RetailerInfoFragment.
 * DCApplication_HiltComponents.FragmentC implements it.
 */
@OriginatingElement(
    topLevelClass = RetailerInfoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RetailerInfoFragment_GeneratedInjector {
  void injectRetailerInfoFragment(RetailerInfoFragment retailerInfoFragment);
}
