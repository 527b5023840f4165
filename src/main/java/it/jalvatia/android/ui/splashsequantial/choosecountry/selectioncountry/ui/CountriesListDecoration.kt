package it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.ui

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider between the rows of the country list.
 */
class CountriesListDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
