/*
 * Sets the message dismiss button image on the Localytics session, translating
 * Localytics-originated failures. Any exception whose class name contains "Localytics" becomes
 * NotInitializedException, without the original as its cause. All other exceptions are rethrown
 * unchanged.
 */
package com.melmerio.engage

import android.content.res.Resources
import com.melmerio.sdk.exception.NotInitializedException

internal class SetDismissButtonImageAction(
    private val handler: LocalyticsManager,
    private val resources: Resources,
    private val imageResId: Int
) : () -> Unit {

    override fun invoke() {
        try {
            LocalyticsManager.getSession(handler).setMessageDismissButtonImage(resources, imageResId)
        } catch (e: Exception) {
            if (e.javaClass.name.contains("Localytics")) {
                throw NotInitializedException("setMessageDismissButtonImage must be call after the initialization of Engage")
            } else {
                throw e
            }
        }
    }
}
