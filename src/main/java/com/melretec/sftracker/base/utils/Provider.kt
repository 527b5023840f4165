/*
 * Caches one lazily created instance; a non-null mocked value takes precedence over it.
 */
package com.melretec.sftracker.base.utils

abstract class Provider <T: Any> {

    protected var original: T? = null
    var mocked: T? = null

    protected abstract fun create(): T

    fun get(): T = mocked ?: original ?: create().also { original = it }

    fun lazyGet() = lazy { get() }

}
