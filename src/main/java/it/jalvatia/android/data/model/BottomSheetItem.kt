package it.jalvatia.android.data.model

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * One action row of a [BottomSheet]: its title, the id the row view gets, its icon and what a tap
 * does.
 */
class BottomSheetItem(
    val title: String,
    @IdRes val id: Int,
    @DrawableRes val iconRes: Int,
    val onClickListener: View.OnClickListener
)
