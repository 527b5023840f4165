package com.belbevel

import android.widget.TextView
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Sets the text of a JBTextView (by its view tag) straight from JavaScript, without a render pass, as
 * animated values change.
 */
class ReanimatedTextModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "ReanimatedTextModule"

    @ReactMethod
    fun setText(viewTag: Int, text: String) {
        val activity = currentActivity ?: return
        activity.runOnUiThread { activity.findViewById<TextView>(viewTag)?.text = text }
    }
}
