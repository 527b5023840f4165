/*
 * Hilt installs this interface in the fragment component, so the component built for each
 * ViewerFragment can fill its injected members.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.view;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ViewerFragment injects ViewerFragment.
 * DCApplication_HiltComponents.FragmentC implements it.
 */
@OriginatingElement(
    topLevelClass = ViewerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ViewerFragment_GeneratedInjector {
  /**
   * Called only from inject(), whose injected flag limits it to once per fragment instance.
   */
  void injectViewerFragment(ViewerFragment viewerFragment);
}
