package it.jalvatia.android.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The resources of a given context; the instance counterpart of [DCResources].
 */
class NewDCResources(private val context: Context) {

    val resources: Resources
        get() = context.resources

    val displayMetrics: DisplayMetrics
        get() = resources.displayMetrics
}
