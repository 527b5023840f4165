package com.zendelia.visx.sdk.mraid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.VisxAdView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Presents a dialog asking for the users permission to allow the ad
 * to save a picture to their device or phone for later use. If the user
 * clicks "yes", the picture is downloaded and saved using the {@link StorePictureTask}.
 **/
public final class StorePictureHandler implements StorePictureTask.Callback {

  public final VisxAdSDKManager sdkManager;
  public final String imageUrl;
  public String dialogMessage;
  public String positiveText;
  public String negativeText;
  public final Map<String, Boolean> features;
  public final VisxAdView adView;

  /**
   * Constructs the store picture handler.
   *
   * @param sdkManager
   * @param imageUrl        The URL the image to be downloaded
   * @param dialogMessage
   * @param positiveText
   * @param negativeText
   * @param features        A map of booleans describing whether certain
   *                        features are supported on a particular device
   * @param adView
   */
  public StorePictureHandler(VisxAdSDKManager sdkManager, String imageUrl, String dialogMessage, String positiveText, String negativeText, Map<String, Boolean> features, VisxAdView adView) {
    super();
    this.sdkManager = sdkManager;
    this.imageUrl = imageUrl;
    this.dialogMessage = dialogMessage;
    this.positiveText = positiveText;
    this.negativeText = negativeText;
    this.features = features;
    this.adView = adView;

    showConfirmDialog();
  }

  /**
   * An empty URL or an unsupported feature returns silently; only a malformed URL reports an
   * error. The features map must contain "storePicture", since its value is unboxed.
   */
  public void showConfirmDialog() {
    if (imageUrl == null || imageUrl.length() <= 0) {
      // If the URL is null or blank, we can't do anything.
      return;
    }
    if (!features.get("storePicture")) {
      // If the store picture feature isn't supported on this device,
      // return without firing an error event.
      return;
    }

    URL url;

    try {
      url = new URL(imageUrl);
    } catch (MalformedURLException e) {
      adView.fireErrorEvent("Image URL is malformed.", "storePicture");
      return;
    }

    // Null texts fall back to English defaults; empty strings are kept.
    if (dialogMessage == null) {
      dialogMessage = "Do you want to save this picture to your device?";
    }
    if (positiveText == null) {
      positiveText = "yes";
    }
    if (negativeText == null) {
      negativeText = "no";
    }

    final AlertDialog messageDialog = new AlertDialog.Builder(sdkManager.context).create();

    messageDialog.setMessage(dialogMessage);
    // Denying and cancelling report the same error, so the ad cannot tell them apart.
    messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (dialog, which) -> startStoreTask(url, dialog, which));
    messageDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (dialog, which) -> onDenied(dialog, which));
    messageDialog.setOnCancelListener(dialog -> onCancelled(dialog));
    messageDialog.show();
  }

  @Override
  public void onTaskFinished(StorePictureTaskOutcome outcome) {
    Log.i("--->", "Store onTaskFinished()");
    // Any outcome other than SUCCESS is reported with its own message.
    if (outcome == StorePictureTaskOutcome.SUCCESS) {
      adView.fireSuccessEvent("storePicture");
    } else {
      adView.fireErrorEvent(outcome.message, "storePicture");
    }
  }

  private void startStoreTask(URL url, DialogInterface dialog, int which) {
    new StorePictureTask(url, sdkManager.context, this);
  }

  private void onDenied(DialogInterface dialog, int which) {
    // Report the refusal as an MRAID error
    adView.fireErrorEvent("User does not permit storing this picture.", "storePicture");
  }

  private void onCancelled(DialogInterface dialog) {
    // Report the refusal as an MRAID error
    adView.fireErrorEvent("User does not permit storing this picture.", "storePicture");
  }
}
