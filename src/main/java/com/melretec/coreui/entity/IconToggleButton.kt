package com.melretec.coreui.entity

import androidx.annotation.DrawableRes

/**
 * One button of a group of toggles that shows only an icon.
 */
data class IconToggleButton(@DrawableRes val icon: Int)
