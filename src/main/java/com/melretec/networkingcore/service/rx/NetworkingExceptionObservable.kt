/*
 * Wraps the network error dispatcher as an RxJava Observable of RichNetworkingException. Each
 * subscription registers its own Listener with the dispatcher and hands that same object to the
 * observer as its Disposable. Errors are forwarded as onNext until disposal unregisters the
 * listener; the stream never completes or errors on its own.
 */
package com.melretec.networkingcore.service.rx

import com.melretec.networkingcore.NetworkErrorDispatcher
import com.melretec.networkingcore.NetworkErrorListener
import com.melretec.networkingcore.NetworkErrorListenersCollector
import com.melretec.networkingcore.exception.RichNetworkingException
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class NetworkingExceptionObservable(
    private val networkErrorDispatcher: NetworkErrorDispatcher
) : Observable<RichNetworkingException>() {

    override fun subscribeActual(observer: Observer<in RichNetworkingException>) {
        val listener = Listener(observer, networkErrorDispatcher)
        networkErrorDispatcher.addListener(listener)
        observer.onSubscribe(listener)
    }

    class Listener(
        private val observer: Observer<in RichNetworkingException>,
        private val networkErrorListenersCollector: NetworkErrorListenersCollector
    ) : NetworkErrorListener, Disposable {

        private val disposed = AtomicBoolean()

        override fun dispose() {
            // compareAndSet lets only the first dispose call remove the listener, even when
            // dispose is called repeatedly or from several threads.
            if (disposed.compareAndSet(false, true)) {
                networkErrorListenersCollector.removeListener(this)
            }
        }

        override fun onNetworkError(error: RichNetworkingException) {
            // Drops errors dispatched after disposal but before the dispatcher has dropped this
            // listener.
            if (!isDisposed) {
                observer.onNext(error)
            }
        }

        override fun isDisposed(): Boolean = disposed.get()
    }
}
