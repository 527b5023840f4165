package com.melretec.common.remoteconfig

/**
 * Reads raw remote config values by key from the Firebase instance the wrapper hands out.
 */
class RemoteConfigManager(
    private val firebaseWrapper: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl(),
) {
    /**
     * The value stored under [key]; empty when the key holds no value.
     */
    fun getString(key: String): String = firebaseWrapper.getInstance().getString(key)
}
