package com.melretec.common.remoteconfig

/**
 * Base of the remote configs: each one reads its values from Firebase Remote Config through
 * [getRemoteConfig] and falls back to [getDefaultValues], keyed by its Remote Config key.
 */
abstract class BaseRemoteConfig<T> {

    abstract fun getRemoteConfig(): T

    abstract fun getDefaultValues(): Map<String, T>
}
