/*
 * Builds, but does not send, a content-list event whose payload maps af_content_list to the
 * resources' ids as strings, and logs the payload first.
 */
package it.jalvatia.android.analytics.appsflyer

import it.jalvatia.android.data.model.interfaces.IGenericResource

import timber.log.Timber

object AppsFlyerEvents {
    fun resourceContentList(
        resources: List<IGenericResource>
    ): AppsFlyerEvent {
        // For example, ids 7 and 42 become ["7", "42"], and an empty list gives an empty id list.
        val resourcesIds = resources.map { it.resourceId.toString() }

        val payload = mapOf("af_content_list" to resourcesIds)

        Timber.i(
            """
            AppsFlyerAdapterImpl
            EVENT NAME: af_content_list
            EVENT PAYLOAD: $payload
            """.trimIndent()
        )

        return AppsFlyerEvent(
            eventName = "af_content_list",
            eventPayload = payload
        )
    }
}
