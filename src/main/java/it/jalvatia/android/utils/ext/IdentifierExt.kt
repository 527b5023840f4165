package it.jalvatia.android.utils.ext

import android.os.Build
import android.os.Bundle
import com.melretec.core.sftracker.UtmMedium
import com.melretec.sftracker.base.session.DefaultSessionIdentifier

/**
 * The source, or DefaultSessionIdentifier when none is known.
 */
fun UtmMedium?.orDefault(): UtmMedium = this ?: DefaultSessionIdentifier

/**
 * The source stored under [key]; a missing bundle or entry, or a value of another type, gives
 * DefaultSessionIdentifier.
 */
fun Bundle?.getIdentifier(key: String): UtmMedium =
    this?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getSerializable(key, UtmMedium::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getSerializable(key) as? UtmMedium
        }
    }.orDefault()
