/*
 * Answers the splash sequence's consent check by passing on the CMP handler's shouldShowCmp result
 * unchanged.
 */
package it.jalvatia.android.ui.splashsequantial

import it.jalvatia.android.cmp.handler.CmpHandler

class SplashSequentialCheckProviderImpl(
    private val cmpHandler: CmpHandler
) : SplashSequentialCheckProvider {
    override fun shouldShowProfilation(): Boolean = cmpHandler.shouldShowCmp()
}
