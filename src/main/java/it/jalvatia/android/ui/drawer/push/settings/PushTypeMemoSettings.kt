/*
 * Memo row model pairing a memo kind with a mutable checked flag.
 */
package it.jalvatia.android.ui.drawer.push.settings

data class PushTypeMemoSettings(
    val type: MemoSettingsType,
    var isChecked: Boolean
) : PushSettingsType {
    override fun settingType() = PushSettingsViewType.MEMO
}
