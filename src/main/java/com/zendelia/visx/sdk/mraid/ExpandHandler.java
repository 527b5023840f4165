/*
 * Moves an ad between its default and expanded states. expand sizes the container to wrap its
 * content and brings it to the front, and marks the orientation handler dirty. It then activates
 * the close region and records EXPANDED on both the view and the manager. Finally it registers the
 * container under the ad unit id and starts a modal activity created with that same id. collapse
 * returns the state to DEFAULT and closes the modal.
 */
package com.zendelia.visx.sdk.mraid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.view.VisxExpandAdModalActivity;

public final class ExpandHandler {
  public static void collapse(final VisxAdSDKManager sdkManager, final VisxAdView adDisplayer) {
    if (adDisplayer != null) {
      // The viewable thread is stopped on the calling thread before the UI work is queued.
      adDisplayer.stopViewableThread();
      ((Activity) sdkManager.context).runOnUiThread(() -> {
        adDisplayer.setState(MraidProperties.State.DEFAULT);
        sdkManager.mraidState = MraidProperties.State.DEFAULT;
        sdkManager.setCloseRegionActive(false);
        sdkManager.notifyModalClosed();
      });

    }
  }

  public static void expand(final VisxAdSDKManager sdkManager, final VisxAdView adDisplayer) {
    // This touches views directly, so it must run on the UI thread, as expandAfterResize arranges.
    if (sdkManager.getVisxAdViewContainer() != null && adDisplayer != null) {
      sdkManager.getVisxAdViewContainer().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
      sdkManager.getVisxAdViewContainer().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      sdkManager.getVisxAdViewContainer().bringToFront();

      adDisplayer.setClickable(true);
      adDisplayer.setLongClickable(true);

      sdkManager.orientationHandler.applyOrientation();
      sdkManager.orientationHandler.dirty = true;
      sdkManager.setCloseRegionActive(true);
      adDisplayer.setState(MraidProperties.State.EXPANDED);
      sdkManager.mraidState = MraidProperties.State.EXPANDED;

      VisxAdSDKManager.sharedContainers.put(sdkManager.adUnitId, sdkManager.adViewContainer);

            Context context = sdkManager.context;
            Intent intent = VisxExpandAdModalActivity.createIntent(context, sdkManager.adUnitId);
            try {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            } catch (Exception e) {
                // A failed start is only logged, and the state set above stays EXPANDED.
                Log.d("VISX_SDK", "VisxExpandAdModalActivity start failed. " , e);
            }

    }
  }

  public static void expandAfterResize(final VisxAdSDKManager sdkManager, final VisxAdView adDisplayer, final ResizeHandler resizeHandler) {
    if (resizeHandler != null && resizeHandler.resized) {
      // Both steps go through runOnUiThread in this order, so a resized ad is restored to its
      // original layout before it expands.
      resizeHandler.restoreOnUiThread();
    }

    ((Activity) sdkManager.context).runOnUiThread(() -> expand(sdkManager, adDisplayer));
  }
}
