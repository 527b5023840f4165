package com.melretec.location.api

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

/**
 * Turns the location OnSubscribe classes into observables.
 */
interface LocationObservableFactory {
    fun <T> createObservable(source: ObservableOnSubscribe<T>): Observable<T>
}
