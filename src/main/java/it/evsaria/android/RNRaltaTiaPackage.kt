/*
 * Exposes the RNRaltaTia native module to React Native code; it adds no view managers.
 */
package it.evsaria.android

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** Hands JavaScript the RNRaltaTia module. */
class RNRaltaTiaPackage : ReactPackage {
    /**
     * Each call wraps the given context in a fresh RNRaltaTiaModule.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(RNRaltaTiaModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
