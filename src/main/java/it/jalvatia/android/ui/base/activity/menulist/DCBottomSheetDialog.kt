package it.jalvatia.android.ui.base.activity.menulist

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's bottom sheet, the one BaseActivity fills with the actions on a resource (share).
 */
class DCBottomSheetDialog(context: Context) : BottomSheetDialog(context)
