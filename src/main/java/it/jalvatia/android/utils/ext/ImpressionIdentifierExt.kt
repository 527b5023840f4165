@file:JvmName("ImpressionIdentifierExt")

package it.jalvatia.android.utils.ext

import android.os.Build
import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.HighlightIdf

/**
 * The identifier stored under [key], or UnknownIdf when it is missing or of another type. From
 * TIRAMISU on the typed getter is used.
 */
fun Bundle.getImpressionIdentifierSerializable(key: String): ImpressionIdentifier =
    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, ImpressionIdentifier::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? ImpressionIdentifier
    }).getImpressionIdentifier()

/**
 * Whether a products playlist was opened from the highlight screen.
 */
fun isPlayListByHighlight(input: ImpressionIdentifier): Boolean = input == HighlightIdf
