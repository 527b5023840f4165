/*
 * Used with onErrorResumeNext to replace any Completable error with its converted
 * NetworkingException.
 */
package com.melretec.networkingcore.exception

import io.reactivex.Completable
import io.reactivex.CompletableSource

internal object CompletableErrorMapper : (Throwable) -> CompletableSource {
    override fun invoke(throwable: Throwable) = Completable.error(
        throwable.toNetworkingException()
    )
}
