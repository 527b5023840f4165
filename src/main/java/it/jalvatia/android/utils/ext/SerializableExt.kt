@file:JvmName("SerializableExt")

package it.jalvatia.android.utils.ext

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf

/**
 * The identifier, or UnknownIdf when none was passed.
 */
fun ImpressionIdentifier?.getImpressionIdentifier(): ImpressionIdentifier = this ?: UnknownIdf
