package com.melretec.common.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Gives the Firebase Remote Config instance the loaders read from.
 */
interface RemoteConfigProvider {
    fun remoteConfig(): FirebaseRemoteConfig
}
