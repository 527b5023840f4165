package com.zendelia.visx.sdk.adview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.zendelia.visx.sdk.util.DisplayUtil;

/**
 * Service for device dimensions.
 */
public class DimensionManager {

    /**
     * Returns a rectangle of the given view, or of the activity's root view
     * if no view is given.
     * 
     * @param context
     *            the activity as context
     */
    public static Rect getRect(Context context, View view) {
        // A null view falls back to the activity's root view, so the context must then be an
        // Activity.
        return view == null ? getActivityRect(context) : DisplayUtil.getViewRect(view);
    }

    public static Rect getActivityRect(Context context) {

        // getRootView climbs above android.R.id.content, so the rect covers the whole window, not
        // just the content area.
        return DisplayUtil.getViewRect(((Activity) context)
                .findViewById(android.R.id.content).getRootView());

    }

    public static Rect getVisibleRect(View view) {
        Rect visibleRect = new Rect();
        view.getGlobalVisibleRect(visibleRect);
        return visibleRect;
    }

}
