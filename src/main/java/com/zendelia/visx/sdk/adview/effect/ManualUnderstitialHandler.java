package com.zendelia.visx.sdk.adview.effect;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.zendelia.visx.sdk.adview.DimensionManager;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.adview.VisxAdViewContainer;
import com.zendelia.visx.sdk.util.DisplayUtil;

/**
 * Manually controlled understitial effect for a VisxAdView
 */
public class ManualUnderstitialHandler {

    public final VisxAdView adView;
    public final VisxAdViewContainer container;
    public final Context context;

    /**
     * Constructor based on VisxAdView and context
     *
     * @param adView  to be effected and controlled
     * @param context for the configuration information and to gain access to the system
     */
    public ManualUnderstitialHandler(final VisxAdView adView, Context context) {
        this.adView = adView;
        // The parent is read once, here. Later reparenting of adView is not reflected, and the
        // cast requires the parent to be a VisxAdViewContainer.
        this.container = (VisxAdViewContainer) adView.getParent();
        this.context = context;
    }
    /**
     * Allow to control undestitial effect
     */
    public void updatePosition(double vastState, double webViewEnabled) {
        if (container != null && adView != null) {
            Rect viewBounds = new Rect();
            container.getLocalVisibleRect(viewBounds);
            Rect rootBounds = DimensionManager.getViewBounds(container);
            // The local visible bottom plus 2 px. For example, a visible bottom of 98 gives 100.
            int viewportTopBound = viewBounds.bottom + 2;
            int rootViewBottom = rootBounds.bottom;
            int[] location = new int[2];
            container.getLocationInWindow(location);
            int locY = location[1];
            // Values of zero or below leave the ad's Y unchanged.
            if (vastState > 0) {
                if (webViewEnabled <= 0) {
                    // Non-positive values are negated and converted from dp to px. For example,
                    // -10 at density 2 gives setY(20).
                    adView.setY((float) -webViewEnabled * DisplayUtil.getDensity(context));
                } else {
                    // Exactly 100 resets the offset. Other positive values shift the ad only while
                    // locY is at or above the root bottom.
                    if (vastState == 100) {
                        adView.setY(0);
                    } else  //Handle Ad show
                    if (locY <= rootViewBottom) {
                        // Shifts the ad up so its lower part fills the visible area. For example,
                        // height 250 with viewportTopBound 100 gives setY(-150).
                        adView.setY(-(adView.getHeight() - viewportTopBound));
                    }
                }
            }
        } else {
            Log.w("VISX_SDK", "Understitial Handler for View Values - VisxAdViewContainer and/or VisxAdView is null");
        }
    }
}
