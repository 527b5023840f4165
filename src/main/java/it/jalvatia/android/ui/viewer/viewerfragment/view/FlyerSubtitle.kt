package it.jalvatia.android.ui.viewer.viewerfragment.view

import android.content.Context
import com.melretec.core.Country
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import java.text.DateFormat
import java.util.Locale

/**
 * The viewer subtitle: the flyer's validity, "start - end" in the device's short date format.
 */
fun Flyer.getSubtitle(context: Context, country: Country): String? {
    val format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
    return "${format.format(startDate)} - ${format.format(endDate)}"
}
