/*
 * Registers GeocoderModule with React Native as this package's only native module. It returns no
 * view managers, so it adds no native UI components.
 */
package com.fenrifen.reactnativegeocoder

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class GeocoderPackage : ReactPackage {

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
            listOf(GeocoderModule(reactContext))
}
