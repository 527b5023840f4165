/*
 * Returns the default Firebase app's FirebaseRemoteConfig singleton on every call.
 */
package com.melretec.common.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigProviderImpl : RemoteConfigProvider {
    override fun remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
