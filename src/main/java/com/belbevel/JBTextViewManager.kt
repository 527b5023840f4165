package com.belbevel

import android.widget.TextView
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

/** The JBTextView component: a text view whose text ReanimatedTextModule can also set. */
class JBTextViewManager : SimpleViewManager<TextView>() {

    override fun getName(): String = "JBTextView"

    override fun createViewInstance(reactContext: ThemedReactContext): TextView = TextView(reactContext)

    @ReactProp(name = "text")
    fun setText(view: TextView, text: String?) {
        view.text = text
    }
}
