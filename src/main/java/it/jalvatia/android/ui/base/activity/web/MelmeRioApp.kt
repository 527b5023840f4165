package it.jalvatia.android.ui.base.activity.web

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

/**
 * An Android object that can be passed to web views, thus exposing APIs to javascript to be used by
 * the web view.
 *
 * @param activity the javascript interface requires an activity to perform some operations.
 */
class MelmeRioApp(
    val activity: Activity,
) {
    /**
     * Add a js share method which can be called by the web view which calls.
     *
     * @param message the message to share.
     */
    @JavascriptInterface
    fun share(message: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        shareIntent.type = "text/plain"

        // The chooser makes the system ask for a target on every share, even when a default app
        // exists. A null title keeps the platform's own heading.
        val sendIntent = Intent.createChooser(shareIntent, null)
        activity.startActivity(sendIntent)
    }
}
