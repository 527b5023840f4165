/*
 * Answers shouldShowCmp straight from the consent SDK's banner check and keeps no state of its
 * own.
 */
package it.jalvatia.android.cmp.handler

import it.jalvatia.android.cmp.OneTrustApi

class CmpHandlerImpl(private val oneTrustApi: OneTrustApi) : CmpHandler {
    override fun shouldShowCmp(): Boolean = oneTrustApi.shouldShowBanner()
}
