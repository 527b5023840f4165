package it.jalvatia.android.data.model

import android.content.Context
import it.jalvatia.android.R

/**
 * The home (highlight) tab that leads the category tabs of the home screen.
 */
class HighlightTab(context: Context) {
    val title: String = context.getString(R.string.title_highlight)
}
