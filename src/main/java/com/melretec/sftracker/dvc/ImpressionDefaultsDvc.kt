/*
 * Default impression identifiers for this module: origin and exit start as UnknownIdf, and going
 * back sets the exit to BackIdf.
 */
package com.melretec.sftracker.dvc

import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.session.identifiers.BackIdf

internal object ImpressionDefaultsDvc: ImpressionDefaultConfiguration {
    override val defaultBack: BackIdf = BackIdf
    override val defaultOrigin: UnknownIdf = UnknownIdf
    override val defaultExit: UnknownIdf  = UnknownIdf
}
