package com.melretec.common.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Gives the Firebase Remote Config instance, so the remote configs can be given another one.
 */
interface FirebaseRemoteConfigInstanceWrapper {
    fun getInstance(): FirebaseRemoteConfig
}
