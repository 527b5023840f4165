/*
 * Handles an ad click that opens a URL outside the app. The click is always reported first. If
 * alert data is given, the URL is opened only when the user confirms a dialog built from it;
 * otherwise it is opened at once. Both paths run the same sequence: an interstitial close notice,
 * the left-application and landing-page callbacks, URL decoding, launching the URL, then closing
 * the modal if needed.
 */
package com.zendelia.visx.sdk.mraid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.util.Util;
import com.zendelia.visx.sdk.view.category.ActionTracker;
import com.zendelia.visx.sdk.view.category.AdActionTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class BrowserHandler {

  public static void handleClick(
                          final VisxAdSDKManager sdkManager,
                          final ActionTracker actionListener,
                          EnhancedMraidProperties.AlertData alertData,
                          final AdActionTracker adActionTracker,
                          final String url) {
    actionListener.onAdClicked();
    final Context context = sdkManager.context;
    if (alertData != null) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(alertData.title);
      builder.setMessage(alertData.message);
      // Confirm routes to openUrlAfterConfirm, while cancel only dismisses, so no left-application
      // or landing-page event fires.
      builder.setPositiveButton(alertData.positiveButtonText,
          (dialog, which) -> openUrlAfterConfirm(sdkManager, adActionTracker, actionListener, url, context, dialog, which));
      builder.setNegativeButton(alertData.negativeButtonText, (dialog, which) -> dialog.dismiss());
      builder.show();
    } else {
      if (sdkManager.interstitial) {
        adActionTracker.onInterstitialWillBeClosed();
      }

      actionListener.onAdLeftApplication();

      sdkManager.adActionTracker.onLandingPageOpened(true);

            String targetUrl = url;
            try {
                // Decoding turns percent escapes and plus signs into characters, e.g. a%20b+c
                // becomes a b c. A malformed escape such as %zz throws IllegalArgumentException,
                // and the raw URL is then used unchanged.
                targetUrl = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) { }
            Util.openUrl(context, targetUrl);

      // The modal is closed after the launch only for interstitial or expanded ads; ads in other
      // states stay in place.
      if (sdkManager.interstitial || sdkManager.mraidState.equals(MraidProperties.State.EXPANDED)) {
        sdkManager.notifyModalClosed();
      }
    }
  }

  public static void openUrlAfterConfirm(VisxAdSDKManager sdkManager, AdActionTracker adActionTracker, ActionTracker actionTracker,
          final String url, final Context context, DialogInterface dialog, int which) {
    if (sdkManager.interstitial) {
      adActionTracker.onInterstitialWillBeClosed();
    }

    actionTracker.onAdLeftApplication();

    adActionTracker.onLandingPageOpened(true);
        String targetUrl = url;
        try {
            targetUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) { }
        Util.openUrl(context, targetUrl);

    if (sdkManager.interstitial || sdkManager.mraidState.equals(MraidProperties.State.EXPANDED)) {
      sdkManager.notifyModalClosed();
    }
  }

}
