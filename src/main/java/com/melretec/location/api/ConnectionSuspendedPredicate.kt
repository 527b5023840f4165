package com.melretec.location.api

import com.melretec.location.api.exceptions.GoogleAPIConnectionSuspendedException

/**
 * AKA Predicate<Throwable>. A predicate used for checking if an error thrown by the Google Location Api is a
 * [com.melretec.location.api.exceptions.GoogleAPIConnectionSuspendedException].
 */
internal object ConnectionSuspendedPredicate: Function1<Throwable, Boolean> {
    override fun invoke(throwable: Throwable): Boolean {
        // Plain type check: subclasses match, but another exception that only wraps this one as
        // its cause yields false.
        return throwable is GoogleAPIConnectionSuspendedException
    }
}
