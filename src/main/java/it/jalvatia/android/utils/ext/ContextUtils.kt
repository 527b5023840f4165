package it.jalvatia.android.utils.ext

import android.content.Context
import it.jalvatia.android.R
import it.jalvatia.android.utils.DCToast

object ContextUtils {

    /**
     * A short toast saying something went wrong; nothing without a context.
     */
    fun showToastGenericError(context: Context?) {
        context ?: return
        DCToast.show(context, context.getString(R.string.message_error_generic))
    }
}

fun Context?.showToastGenericError() = ContextUtils.showToastGenericError(this)

/**
 * The generic error toast, from an activity.
 */
fun android.app.Activity.showError() = ContextUtils.showToastGenericError(this)
