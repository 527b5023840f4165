package it.jalvatia.android.ui.viewer.landingactivity.adapter

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The tab bar of the landing activity; its tabs are added at run time for the loaded flyer. The
 * tabs fill the width when they fit, and scroll when they do not.
 */
class DynamicTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle,
) : TabLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        tabMode = MODE_SCROLLABLE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val tabStrip = getChildAt(0) as? android.view.ViewGroup ?: return
        val tabsWidth = (0 until tabStrip.childCount).sumOf { tabStrip.getChildAt(it).measuredWidth }
        if (tabsWidth <= measuredWidth) {
            tabMode = MODE_FIXED
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
