package com.melretec.networkingcore

import com.melretec.networkingcore.exception.RichNetworkingException

/**
 * Receives the network errors reported by the services.
 */
interface NetworkErrorSource {
    fun onNext(error: RichNetworkingException)
}

/**
 * Told of each network error while registered.
 */
interface NetworkErrorListener {
    fun onNetworkError(error: RichNetworkingException)
}

/**
 * Keeps the listeners told of network errors.
 */
interface NetworkErrorListenersCollector {
    fun addListener(listener: NetworkErrorListener)

    fun removeListener(listener: NetworkErrorListener)
}

/**
 * Passes each reported network error to every registered listener.
 */
interface NetworkErrorDispatcher : NetworkErrorSource, NetworkErrorListenersCollector

class NetworkErrorDispatcherImpl : NetworkErrorDispatcher {

    /**
     * Copy-on-write, so listeners may be added or removed while an error is dispatched.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArraySet<NetworkErrorListener>()

    override fun addListener(listener: NetworkErrorListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: NetworkErrorListener) {
        listeners.remove(listener)
    }

    override fun onNext(error: RichNetworkingException) {
        listeners.forEach { it.onNetworkError(error) }
    }
}
