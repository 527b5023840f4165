/*
 * Hides an ad: it marks both the manager and the view as hidden, collapses the wrapper to zero
 * size, and for interstitials signals that the modal closed. closeOnUiThread posts this to the UI
 * thread and needs the manager's context to be an Activity, because it casts to one.
 */
package com.zendelia.visx.sdk.mraid;

import android.app.Activity;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.VisxAdView;
import com.zendelia.visx.sdk.adview.VisxContainerWrapperView;

public final class CloseHandler {

    public static void close(
            final VisxAdSDKManager sdkManager,
            final VisxAdView adDisplayer,
            final VisxContainerWrapperView containerWrapper
    ) {
        sdkManager.mraidState = MraidProperties.State.HIDDEN;
        adDisplayer.setState(MraidProperties.State.HIDDEN);

        containerWrapper.updateSize(0, 0);
        if (sdkManager.interstitial) {
            sdkManager.notifyModalClosed();
        }
    }

  public static void closeOnUiThread(
          final VisxAdSDKManager sdkManager,
          final VisxAdView adDisplayer,
          final VisxContainerWrapperView containerWrapper) {
    ((Activity) sdkManager.context).runOnUiThread(() -> close(sdkManager, adDisplayer, containerWrapper));
  }

}
