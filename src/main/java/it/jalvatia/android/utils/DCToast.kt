/*
 * Shows toasts built from one or more text lines. One line is shown as it is; several are joined
 * with the line separator, and the first line is made bold. On devices that isTablet reports as
 * tablets, the toast is centred on screen. The remaining helpers only pick the context, text
 * resource and duration before delegating to the main show.
 */
package it.jalvatia.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.widget.Toast

import com.melretec.core.TextUtils
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.location.position.behaviors.LocationGps

import it.jalvatia.android.DCApplication
import it.jalvatia.android.R

import kotlin.jvm.JvmStatic

object DCToast {

    /**
     * Uses Toast.LENGTH_SHORT as the default duration.
     */
    fun show(context: Context?, vararg lines: String) = show(context, Toast.LENGTH_SHORT, *lines)

    @JvmStatic
    fun show(context: Context?, duration: Int, vararg lines: String) {
        // With a null context nothing is shown and no error is raised.
        context ?: return

        // Example: show(ctx, "Error", "Try later") joins the lines and makes "Error" bold. With no
        // lines, buildBoldFirstLineText calls first() on an empty list, which throws
        // NoSuchElementException.
        val finalText: CharSequence =
            if (lines.size == 1) lines[0] else buildBoldFirstLineText(*lines)

        val toast = Toast.makeText(context, finalText, duration)

        if (isTablet(context)) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }

        toast.show()
    }

    /**
     * Uses the application context, so it can be called without an activity.
     */
    fun showCardPlusSecurityMessage() {
        show(
            DCApplication.getAppContext(),
            Toast.LENGTH_LONG,
            DCResources.getString(R.string.cp_security_exception_message)
        )
    }

    fun showLocationServiceError(activity: Activity) {
        show(activity, Toast.LENGTH_LONG, activity.getString(R.string.dialog_no_position_services))
    }

    @JvmStatic
    fun showToastPosition(activity: Activity) =
        show(activity, activity.getString(R.string.message_checking_position))

    fun showToastPosition(activity: Activity, idcLocation: IDCLocation) {
        // Only GPS locations with a non-empty geocoded string produce a toast, showing the update
        // message followed by featureName; any other location shows nothing.
        if (idcLocation is LocationGps && idcLocation.rGeocodedString.isNotEmpty()) {
            show(
                activity,
                """${activity.getString(R.string.message_position_updated)} ${idcLocation.featureName}"""
            )
        }
    }

    private fun buildBoldFirstLineText(vararg text: String): CharSequence {
        val list = text.toList()
        // Falls back to a fixed separator when the line.separator property is null.
        val separator = System.getProperty("line.separator") ?: "\r\n\r\n"

        val finalString = TextUtils.join(separator, list)
        val firstLineLength = list.first().length
        val boldSpan = StyleSpan(Typeface.BOLD)

        val spannableString = SpannableString(finalString)
        // The span runs from 0 to the first line's length, which covers exactly the first line
        // because join puts it at the start.
        spannableString.setSpan(boldSpan, 0, firstLineLength, 0)
        return spannableString
    }
}
