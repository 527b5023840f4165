/*
 * Declares the calls an MRAID ad's script makes into the native view for state changes, size and
 * position queries, and actions such as opening URLs, storing pictures and creating calendar
 * events. Every input arrives as a string, so implementations must parse numbers and booleans
 * themselves.
 */
package com.zendelia.visx.sdk.mraid;

import android.webkit.JavascriptInterface;

/**
 * MRAID specifies methods (called by JavaScript in the MRAID ad) that need to
 * be implemented by any MRAID View implementations.
 */
public interface JavaScriptBridgeInterface {
  /**
   * Unlike the other methods, this one carries only Deprecated and lacks the JavascriptInterface
   * mark.
   */
  @Deprecated
  public void setAdPosition(String value);

  @JavascriptInterface
  public void setCloseButtonPosition(String value);

  @JavascriptInterface
  public void setExitApplicationAlertData(String message, String title, String constinue, String exit, String cancel);

  @JavascriptInterface
  public void close();

  @JavascriptInterface
  public String getCurrentPosition();

  @JavascriptInterface
  public String getScreenSize();

  @JavascriptInterface
  public String getMaxSize();

  @JavascriptInterface
  public String getAbsoluteScreenSize(String message);

  @JavascriptInterface
  public void expand();

  @JavascriptInterface
  public void useCustomClose(String shouldUseCustomClose);

  @JavascriptInterface
  public void setExpandProperties(String width, String height, String useCustomClose);

  @JavascriptInterface
  public void setOrientationProperties(String orientationString, String orientationValue);

  @JavascriptInterface
  public void playVideo(String url);

  @JavascriptInterface
  public void storePicture(String url);

  /**
   * This overload also supplies the dialog message and button labels, matching the texts the
   * StorePictureHandler constructor accepts.
   */
  @JavascriptInterface
  public void storePicture(String url, String message, String ok, String cancel);

  @JavascriptInterface
  public void resize();

  @JavascriptInterface
  public void setResizeProperties(final String width, String height, String offsetX, String offsetY, String allowOffscreen, String customClosePosition);

  @JavascriptInterface
  public void openInAppView(String url);

  @JavascriptInterface
  public void openInBrowser(String url);

  @JavascriptInterface
  public void createCalendarEvent(String description, String location, String title, String start, String end, String eventStatus, String transparency, String recurrenceRule, String extraData, String close_js);
}
