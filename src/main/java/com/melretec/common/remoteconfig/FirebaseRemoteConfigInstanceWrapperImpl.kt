/*
 * Gives Firebase's default FirebaseRemoteConfig singleton; the @Inject constructor lets Dagger
 * build it without a module.
 */
package com.melretec.common.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class FirebaseRemoteConfigInstanceWrapperImpl @Inject constructor() : FirebaseRemoteConfigInstanceWrapper {
    override fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
