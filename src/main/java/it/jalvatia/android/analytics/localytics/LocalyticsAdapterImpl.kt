/*
 * Implements the tracker's Localytics adapter by forwarding each call to the static Localytics API
 * and logging what was sent. Every forwarding method first checks the proxy's isEnabled flag. When
 * the SDK is not initialized, the method logs an error and drops the call instead of reaching
 * Localytics. Anonymization state also comes from the proxy: once profiling is denied, values
 * flagged for anonymization are replaced before they are sent.
 */
package it.jalvatia.android.analytics.localytics

import com.localytics.androidx.Localytics
import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import timber.log.Timber

class LocalyticsAdapterImpl(private val localyticsProxy: LocalyticsProxy) :
    LocalyticsAdapter {
        override val isAnonymized: Boolean
            get() = localyticsProxy.isProfilationDenied

        override fun setCustomDimension(dimension: Int, value: String, anonymizeIfNeeded: Boolean) {
            // The same guard repeats in every method below, so a call made before the proxy's
            // first permissions update is lost, not queued.
            if (!localyticsProxy.isEnabled) {
                Timber.e(LocalyticsNotInitializedException())
                return
            }

            // For example, with profiling denied and anonymizeIfNeeded true, the value "Rome" is
            // sent and logged as "denied".
            val valueText = value.anonymizeValue(anonymizeIfNeeded)
            Localytics.setCustomDimension(dimension, valueText)
            Timber.i(
                """
                EVENT: setCustomDimension
                DIMENSION: $dimension
                VALUE: $valueText
            """.trimIndent(),
            )
        }

        override fun setCustomerId(customerId: String) {
            if (!localyticsProxy.isEnabled) {
                Timber.e(LocalyticsNotInitializedException())
                return
            }

            Localytics.setCustomerId(customerId)
            Timber.i(
                """
                EVENT: setCustomerId
                CUSTOMER_ID: $customerId
            """.trimIndent(),
            )
        }

        override fun setProfileAttribute(key: String, value: String, anonymizeIfNeeded: Boolean) {
            if (!localyticsProxy.isEnabled) {
                Timber.e(LocalyticsNotInitializedException())
                return
            }

            val valueText = value.anonymizeValue(anonymizeIfNeeded)
            // Profile attributes are always written to the application scope.
            Localytics.setProfileAttribute(key, valueText, Localytics.ProfileScope.APPLICATION)
            Timber.i(
                """
                EVENT: setProfileAttribute
                KEY: $key
                VALUE: $valueText
            """.trimIndent(),
            )
        }

        override fun setPushRegistrationId(token: String) {
            if (!localyticsProxy.isEnabled) {
                Timber.e(LocalyticsNotInitializedException())
                return
            }
            Localytics.setPushRegistrationId(token)
            Timber.i("PUSH REGISTRATION ID: $token")
        }

        override fun tagEvent(eventName: String) {
            // -1 is the value the three-argument tagEvent reads as "no customer value increase".
            tagEvent(eventName, emptyMap(), -1L)
        }

        override fun tagPushReceivedEvent(data: Map<String, String>) {
            if (!localyticsProxy.isEnabled) {
                Timber.e(LocalyticsNotInitializedException())
                return
            }

            Localytics.tagPushReceivedEvent(data)
            Timber.i("TAG PUSH RECEIVED: $data")
        }

        override fun triggerInAppMessage(triggerName: String) {
            if (!localyticsProxy.isEnabled) {
                Timber.e(LocalyticsNotInitializedException())
                return
            }

            Localytics.triggerInAppMessage(triggerName)
            Timber.i("TRIGGER NAME: $triggerName")
        }

        override fun tagEvent(eventName: String, payload: Map<String, String>, customerValueIncrease: Long) {
            if (!localyticsProxy.isEnabled) {
                Timber.e(LocalyticsNotInitializedException())
                return
            }

            // Only exactly -1 selects the overload without a customer value; any other number,
            // including 0, is passed through as an increase.
            if (customerValueIncrease == -1L) {
                Localytics.tagEvent(eventName, payload)
                Timber.i(
                    """
                    EVENT NAME: $eventName
                    EVENT PAYLOAD: $payload
                """.trimIndent(),
                )
            } else {
                Localytics.tagEvent(eventName, payload, customerValueIncrease)
                Timber.i(
                    """
                    EVENT NAME: $eventName
                    EVENT VALUE: $customerValueIncrease
                    EVENT PAYLOAD: $payload"
                """.trimIndent(),
                )
            }
        }

        override fun triggerInAppMessage(triggerName: String, attributes: Map<String, String>) {
            if (!localyticsProxy.isEnabled) {
                Timber.e(LocalyticsNotInitializedException())
                return
            }

            Localytics.triggerInAppMessage(triggerName, attributes)
            Timber.i(
                """
                TRIGGER NAME: $triggerName
                TRIGGER PAYLOAD: $attributes"
            """.trimIndent(),
            )
        }

        private fun String.anonymizeValue(anonymizeIfNeeded: Boolean): String {
            // Replacement needs both the caller's request and the proxy reporting profiling as
            // denied; otherwise the original string is kept.
            return (if (anonymizeIfNeeded && isAnonymized) "denied" else this)
        }

        /**
         * Exists only to hand Timber a message and stack trace; it is logged, never thrown.
         */
        private class LocalyticsNotInitializedException : Exception("Localytics is not yet initialized")
    }
