/*
 * Header row model holding a string resource label, typed as HEADER.
 */
package it.jalvatia.android.ui.drawer.push.settings

import androidx.annotation.StringRes

data class PushTypeHeaderSettings(@StringRes val label: Int) : PushSettingsType {
    override fun settingType() = PushSettingsViewType.HEADER
}
