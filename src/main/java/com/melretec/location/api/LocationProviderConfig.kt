package com.melretec.location.api

import android.os.Handler

/**
 * Configuration elements for the [LocationProvider].
 */
class LocationProviderConfig private constructor(builder: Builder) {
    /**
     * Values are read from the builder once, at build time, so changing the builder afterwards
     * does not alter an already built config.
     */
    val customCallbackHandler: Handler? = builder.customCallbackHandler
    val retryOnConnectionSuspended: Boolean = builder.retryOnConnectionSuspended

    class Builder {
        var customCallbackHandler: Handler? = null
            private set
        /**
         * Retry stays off unless set explicitly. A null handler, which is the default, means no
         * custom callback handler.
         */
        var retryOnConnectionSuspended: Boolean = false
            private set

        /**
         * Set a custom handler for the callbacks.
         */
        fun setCustomCallbackHandler(customCallbackHandler: Handler?): Builder {
            this.customCallbackHandler = customCallbackHandler
            return this
        }

        /**
         * Determine if the connection should be retried when it gets suspended.
         */
        fun setRetryOnConnectionSuspended(retryOnConnectionSuspended: Boolean): Builder {
            this.retryOnConnectionSuspended = retryOnConnectionSuspended
            return this
        }

        fun build(): LocationProviderConfig {
            return LocationProviderConfig(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
