package com.melretec.common.remoteconfig

/**
 * Reads one Remote Config value: [loadValue] gives the remote value or, when it can't be read,
 * the one in [defaultValues] under the same key.
 */
abstract class RemoteConfigLoader<T> {

    abstract fun loadValue(): T

    /**
     * The defaults by Remote Config key; none unless a loader declares them.
     */
    open fun defaultValues(): Map<String, T> = emptyMap()
}
