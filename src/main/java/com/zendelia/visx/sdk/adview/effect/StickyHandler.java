package com.zendelia.visx.sdk.adview.effect;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zendelia.visx.sdk.R;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.adview.VisxAdViewContainer;
import com.zendelia.visx.sdk.adview.VisxContainerWrapperView;

/**
 * Allows Stick effect for VisxAdVIew
 */
public class StickyHandler {

    public RelativeLayout stickyLayout;
    public final VisxAdView adView;
    public final VisxAdViewContainer container;
    public final VisxAdSDKManager sdkManager;
    public ViewGroup decorView;
    public final VisxContainerWrapperView adContainer;
    /**
     * Set to true by returnToAdContainer. From then on updatePosition pins the container at Y 0.
     */
    public boolean isSticky = false;
    /**
     * Given in dp and converted with sdkManager.getDensity().
     */
    public int offsetDp = 0;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updatePosition;
    private Button closeButton;

    /**
     * Sets sdkManager, view and container properties based on sdkManager and VisxAdView properties, offset to positioning of sticky
     *
     * @param sdkManager properties of SDK manager
     * @param adView is linked to sticky control
     * @param offSetDp is available for offset to positioning of sticky
     */
    public StickyHandler(VisxAdSDKManager sdkManager, VisxAdView adView, int offSetDp) {
        this.sdkManager = sdkManager;
        this.adView = adView;
        this.container = sdkManager.getVisxAdViewContainer();
        // The cast requires getAdContainer() to return a VisxContainerWrapperView.
        this.adContainer = (VisxContainerWrapperView) sdkManager.getAdContainer();
        this.offsetDp = offSetDp;
    }

    /**
     * Allow the possibility to close view
     *
     * @param v clicked view
     */
    private void onCloseClicked(View v) {

        this.sdkManager.closeInterstitial();
    }
    /**
     * Returns the style, position and size of stick view to ad container
     */
    private void returnToAdContainer() {
        isSticky = true;
        // A view can have only one parent, so it must leave stickyLayout before being added back.
        // The container is appended at the end, not placed through addContainer.
        stickyLayout.removeView(container);
        container.removeView(closeButton);
        stickyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // The layout listener is gone, so its pin to Y 0 after the return is applied here once.
        updatePosition();
        stickyLayout.setVisibility(View.GONE);
        stickyLayout.invalidate();
        decorView.removeView(stickyLayout);
        adContainer.addView(container);
        adContainer.invalidate();
    }
    /**
     * Updates position of view and updates visibility area for sticky scroll container
     *
     */
    private void updatePosition() {
        if (!isSticky) {
            int height = stickyLayout.getMeasuredHeight();
            // Puts the container's top the offset above the sticky area's bottom. For example,
            // height 1800 with 50 dp at density 3 gives Y 1650.
            container.setY(height - (offsetDp * sdkManager.getDensity()));
        } else {
            container.setY(0);
        }
    }
    /**
     * Attach ad view as sticky scroll container and update visibility area of sticky scroll container
     *
     */
    private void attachSticky() {
        // sdkManager.context must be an Activity, or this cast fails.
        decorView = (ViewGroup) ((Activity) sdkManager.context).getWindow().getDecorView();
        stickyLayout = new RelativeLayout(sdkManager.context);
        int[] location = new int[2];
        int visibilityAreaHeight = 0;
        // With an anchor view, its height and window position define the sticky area. Otherwise
        // the whole decor view minus the navigation bar is used.
        if (sdkManager.anchorView != null) {
            visibilityAreaHeight = sdkManager.anchorView.getHeight();
            sdkManager.anchorView.getLocationInWindow(location);
        } else {
            int decorViewHeight = decorView.getHeight();
            Activity activity = (Activity) sdkManager.context;
            Rect rect = new Rect();
            DisplayMetrics size = new DisplayMetrics();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(size);
            // Example: a visible frame with top 60 and height 1700 gives 1760. A real height of
            // 1920 then gives navBarHeight 160, and a decor height of 1920 gives an area of 1760.
            int actualHeight = rect.top + rect.height();
            int navBarHeight = size.heightPixels - actualHeight;
            visibilityAreaHeight = decorViewHeight - navBarHeight;
            decorView.getLocationInWindow(location);
        }
        stickyLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, visibilityAreaHeight));
        decorView.addView(stickyLayout);
        adContainer.removeView(container);
        stickyLayout.setY(location[1]);
        // Runs on every global layout of stickyLayout, so the container is repositioned whenever
        // that layout changes.
        stickyLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The container may still be attached elsewhere, and addView rejects a view that already
        // has a parent.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        stickyLayout.addView(container);
        if (closeButton != null) {
            container.removeView(closeButton);
        }
        closeButton = createCloseButton();
        container.addView(closeButton);
        if (sdkManager.anchorView != null) {
            // scrollTo is absolute, so the current scrollY plus 1 moves the anchor by one pixel.
            sdkManager.anchorView.scrollTo(0, (int) (sdkManager.anchorView.getScrollY() + 1));
        }
    }

    /**
     * Configures close button to size, style position and behavior
     *
     * @return Button to be attached to ad container
     */
    public final Button createCloseButton() {
        final Button closeButton = new Button(sdkManager.context);
        closeButton.setText("");
        closeButton.setBackground(sdkManager.context.getDrawable(R.drawable.ic_grey_close));
        closeButton.setOnClickListener(this::onCloseClicked);
        // 30 dp square. For example, density 3 gives 90 px.
        int side = (int) (30 * sdkManager.getDensity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(side, side);
        int id = adView.getId();
        // RelativeLayout rules resolve only against siblings, so adView must be a child of
        // container for these to apply.
        params.addRule(RelativeLayout.ALIGN_TOP, id);
        params.addRule(RelativeLayout.ALIGN_RIGHT, id);
        closeButton.setLayoutParams(params);
        return closeButton;
    }
    /**
     * Shows the sticky view
     *
     */
    public final void showSticky() {
        ((Activity) sdkManager.context).runOnUiThread(this::attachSticky);
    }
    /**
     * Hides the sticky view to the standard mode
     *
     */
    public void hideSticky() {
        ((Activity) sdkManager.context).runOnUiThread(this::returnToAdContainer);
    }
}
