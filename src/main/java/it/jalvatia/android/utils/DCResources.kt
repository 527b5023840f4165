package it.jalvatia.android.utils

import android.content.res.Resources
import android.util.DisplayMetrics

import androidx.annotation.StringRes

import it.jalvatia.android.DCApplication

/**
 * The application's resources, for code that has no context of its own. Read from the
 * application context on every call.
 */
object DCResources {

    @JvmStatic
    fun getResources(): Resources = DCApplication.getAppContext().resources

    @JvmStatic
    fun getString(@StringRes resId: Int): String = getResources().getString(resId)

    /**
     * Null before the application has a context.
     */
    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics? = DCApplication.appContext?.resources?.displayMetrics
}
