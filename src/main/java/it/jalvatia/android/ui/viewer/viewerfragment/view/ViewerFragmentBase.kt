package it.jalvatia.android.ui.viewer.viewerfragment.view

import it.jalvatia.android.ui.base.fragment.BaseFragment

/**
 * Base of the viewer page fragment; Hilt_ViewerFragment adds the injection on top of it.
 */
abstract class ViewerFragmentBase : BaseFragment()
