/*
 * Exposes Engage SDK calls to JavaScript as the native module "RNEngage". Each setter passes its
 * argument straight to the matching Engage call. sendEvent converts a JavaScript object into a map
 * before sending it. No method returns a value to JavaScript.
 */
package it.evsaria.android

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.melmerio.sdk.Engage

class RNEngageModule(reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "RNEngage"
    }

    @ReactMethod
    fun setProfilingPermission(status: Boolean) {
        Engage.setProfilingPermission(status);
    }

    @ReactMethod
    fun setNotificationPermission(status: Boolean) {
        Engage.setNotificationPermission(status);
    }

    @ReactMethod
    fun setCommercialCampaignEnabled(status: Boolean) {
        Engage.setCommercialCampaignEnabled(status);
    }

    @ReactMethod
    fun setServiceCommunicationCampaignEnabled(status: Boolean) {
        Engage.setServiceCommunicationCampaignEnabled(status);
    }

    @ReactMethod
    fun setCustomerId(customerId: String?) {
        // A null customerId from JavaScript is passed on to Engage unchanged.
        Engage.setCustomerId(customerId);
    }

    @ReactMethod
    fun sendEvent(eventName: String, readableEventAttributes: ReadableMap) {
        try {
            // Any exception from converting the attributes or sending the event is logged;
            // JavaScript never sees a failure.
            val map = readableEventAttributes.toHashMap() as HashMap<String, String>
            Engage.sendEvent(eventName, map);
        } catch (e: Exception) {
            // The event name is logged with the exception so the failed event can be identified.
            Log.e("RNEngage", "sendEvent failed for event " + eventName, e)
        }
    }
}
