package com.melretec.location.api.observables

import io.reactivex.ObservableEmitter

/**
 * The emitter, or null once its subscriber has disposed, so nothing is emitted after that.
 */
internal fun <T> getNullIfDisposed(emitter: ObservableEmitter<T>): ObservableEmitter<T>? =
    if (emitter.isDisposed) null else emitter
