/*
 * Moves an ad out of its normal place into an overlay on the activity's decor view at a given
 * position and size, and later puts it back. Callers set x, y, width, height and topOffset on the
 * public fields, then call applyResizeOnUiThread. The first apply builds the overlay, detaches the
 * container from its wrapper and adds a close button; later applies only reposition and resize.
 * restoreOnUiThread, which the close button also triggers, undoes all of this and returns the ad
 * to the DEFAULT state.
 */
package com.zendelia.visx.sdk.mraid;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zendelia.visx.sdk.OrientationPropertyHandler;
import com.zendelia.visx.sdk.R;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.adview.VisxAdViewContainer;
import com.zendelia.visx.sdk.adview.VisxContainerWrapperView;

public class ResizeHandler {

    public int width;
    public int height;
    public MraidProperties.ResizeProperties resizeProperties;

    public RelativeLayout resizeContainer;
    public ViewGroup decorView;
    public int left;
    public int top;
    public int x;
    public int y;
    public int minWidth;
    public int minHeight;
    public int padding;
    public int topOffset = 0;

    /**
     * True between the first applyResize and restoreOriginalLayout; it keeps the overlay and close
     * button from being built twice.
     */
    public boolean resized = false;

    public final VisxAdSDKManager sdkManager;
    public final VisxAdView adView;
    public final VisxAdViewContainer adViewContainer;
    public final VisxContainerWrapperView containerWrapper;
    public final int[] location = new int[] {0,0};

    public ResizeHandler(VisxAdSDKManager sdkManager, VisxAdView adView, MraidProperties.ResizeProperties resizeProperties, VisxAdViewContainer adViewContainer, VisxContainerWrapperView containerWrapper) {
        super();
        this.sdkManager = sdkManager;
        this.adView = adView;
        this.adViewContainer = adViewContainer;
        this.containerWrapper = containerWrapper;
        this.resizeProperties = resizeProperties;
    }

    public boolean hasTopInset() {
        Rect rectangle = new Rect();
        Window window = ((Activity) sdkManager.context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // A visible frame that starts below the window's top edge, such as under a status bar,
        // counts as a top inset.
        if (rectangle.top != 0) {
            return true;
        }
        return false;
    }

    // Close button action
    private void onCloseClicked(View v) {
        restoreOnUiThread();
    }

    public final Button createCloseButton() {
        Button closeButton = new Button(sdkManager.context);
        closeButton.setText("");
        Drawable closeDraw = sdkManager.context.getDrawable(R.drawable.ic_grey_close);
        closeButton.setBackground(closeDraw);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        float density = this.sdkManager.getDensity();
        // The button is 30 density-independent pixels square, e.g. 60 px at density 2.0.
        int size = (int) (density * 30);
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(size, size);
        int adViewId = this.adView.getId();
        // Both rules use the ad view's id, pinning the button to its top-right corner.
        closeButtonParams.addRule(RelativeLayout.ALIGN_TOP, adViewId);
        closeButtonParams.addRule(RelativeLayout.ALIGN_RIGHT, adViewId);
        closeButton.setLayoutParams(closeButtonParams);
        return closeButton;
    }

    private void applyResize() {

        if (!resized) {
            decorView = (ViewGroup) ((Activity) sdkManager.context).getWindow().getDecorView();
            resizeContainer = new RelativeLayout(this.sdkManager.context);
            RelativeLayout.LayoutParams resizeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

                if (hasTopInset()) {
                    resizeParams.setMargins(0, topOffset, 0, 0);
                }

            resizeContainer.setLayoutParams(resizeParams);
            decorView.addView(resizeContainer);
            // The container must leave the wrapper before it can be added to the overlay, because
            // a view can have only one parent.
            containerWrapper.removeView(adViewContainer);
        }

        this.adViewContainer.setX(x);
        // Example: y 300 and topOffset 72 place the container at 228 inside the overlay, whose top
        // margin is that same offset when an inset exists.
        this.adViewContainer.setY(y - topOffset);
        this.adViewContainer.updateSize(width, height);
        if (!resized) {
            resizeContainer.addView(this.adViewContainer);
            this.adViewContainer.addView(createCloseButton());
        }
        resized = true;
    }

    private void restoreOriginalLayout() {
        OrientationPropertyHandler orientationHandler = sdkManager.orientationHandler;
        orientationHandler.dirty = false;

        int savedOrientation = orientationHandler.savedRequestedOrientation;
        // -999 marks that no orientation was saved
        if (savedOrientation != -999) {
            ((Activity) orientationHandler.sdkManager.context).setRequestedOrientation(savedOrientation);
        }

        sdkManager.setCloseRegionActive(false);
        // This relies on the decorView and resizeContainer stored by an earlier applyResize.
        resizeContainer.removeView(adViewContainer);
        decorView.removeView(resizeContainer);
        adViewContainer.updateSize(0, 0);
        // Clearing all children drops the close button; only the ad view is added back.
        adViewContainer.removeAllViews();
        adViewContainer.setY(0);
        adViewContainer.setX(0);
        adViewContainer.addView(adView);
        this.containerWrapper.addContainer(adViewContainer);
        adView.setState(MraidProperties.State.DEFAULT);
        sdkManager.mraidState = MraidProperties.State.DEFAULT;
        sdkManager.adActionTracker.onResizedAdClosed();
        // Cleared last, so the next applyResize builds a fresh overlay.
        resized = false;
    }

    public final void applyResizeOnUiThread() {
        ((Activity) sdkManager.context).runOnUiThread(() -> applyResize());
    }

    public void restoreOnUiThread() {
        ((Activity) sdkManager.context).runOnUiThread(() -> restoreOriginalLayout());
    }

}
