package it.jalvatia.android.utils.ext

import android.content.pm.ApplicationInfo
import it.jalvatia.android.DCApplication

/**
 * Rethrows [throwable] when the app is a debuggable build, so failures show up while developing;
 * in a release build it returns and the caller goes on.
 */
fun trowExceptionIfIsDebug(throwable: Throwable) {
    if (DCApplication.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        throw throwable
    }
}
