/*
 * Registers RNEngageModule with React Native and no native views.
 */
package it.evsaria.android

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** Hands JavaScript the RNEngage module. */
class RNEngagePackage : ReactPackage {
    /**
     * Builds a new module for each context passed in, so each React context has its own.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(RNEngageModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
