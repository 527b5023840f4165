/*
 * Used with onErrorResumeNext; returning a Single of Nothing lets one object serve any Single<T>.
 */
package com.melretec.networkingcore.exception

import io.reactivex.Single
import io.reactivex.SingleSource

internal object SingleErrorMapper : (Throwable) -> SingleSource<Nothing> {
    override fun invoke(throwable: Throwable) = Single.error<Nothing>(
        throwable.toNetworkingException()
    )

}
