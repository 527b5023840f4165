/*
 * Bridges the Raltatia SDK to JavaScript as "RNRaltaTia". Each call's exception is printed and
 * swallowed, so JavaScript never sees a failure.
 */
package it.evsaria.android

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.raltatia.sdk.domain.RaltatiaSdk

class RNRaltaTiaModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "RNRaltaTia"
  }

  @ReactMethod
  fun startDataCollection() {
    try {
      RaltatiaSdk.startDataCollection(reactContext)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  @ReactMethod
  fun stopDataCollection() {
    try {
      RaltatiaSdk.stopDataCollection(reactContext)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Being blocking and synchronous, the call returns the client id to JavaScript directly, or null
   * if the SDK throws, instead of through a promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun getClientId(): String? {
    return try {
      RaltatiaSdk.getClientId(reactContext)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}
