/*
 * Walks up from a view's parent to the nearest ScrollView or RecyclerView ancestor. It returns
 * null if the start view is null or no such ancestor exists.
 */
package com.zendelia.visx.sdk.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class AnchorViewUtil {
    /** Returns either a scroll view or a recycler view parent, if any */
    public static View findScrollableParent(View view) {
        if (view == null) {
            Log.w("VISX_SDK", "Initial ViewGroup for auto-detect anchorView is null");
            return null;
        }

        // Starts at the parent, so the given view itself is never returned even if it scrolls.
        ViewGroup parent = (ViewGroup) view.getParent();
        while (parent != null) {
            if (parent instanceof ScrollView || parent instanceof RecyclerView)
                return parent;

            // Stops at the first parent that is not a ViewGroup, such as the top of the hierarchy.
            if (parent.getParent() instanceof ViewGroup)
                parent = (ViewGroup) parent.getParent();
            else
                parent = null;
        }

        return null;
    }
}
