/*
 * Supplies the SyncIdf impression identifier as a function object, so callers obtain it by
 * invoking it.
 */
package it.jalvatia.android.ui.splashsequantial.init

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.SyncIdf

object ImpressionIdentifierProvider : (() -> ImpressionIdentifier) {
    override fun invoke(): ImpressionIdentifier = SyncIdf
}
