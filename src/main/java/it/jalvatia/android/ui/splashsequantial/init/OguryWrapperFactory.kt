/*
 * Builds a new OguryWrapperImpl on each call and serves as a lazy initializer.
 */
package it.jalvatia.android.ui.splashsequantial.init

import it.jalvatia.android.ui.viewer.admob.OguryWrapperImpl

object OguryWrapperFactory: (() -> OguryWrapperImpl) {
    override fun invoke(): OguryWrapperImpl = OguryWrapperImpl()
}
