package it.jalvatia.android.ui.drawer.push.settings

/**
 * A row of the push settings list; [settingType] picks its view holder.
 */
interface PushSettingsType {
    fun settingType(): PushSettingsViewType
}

enum class PushSettingsViewType {
    HEADER,
    MEMO,
    COUNT_NOTIFICATIONS
}

/**
 * The pushes about the shopping list that the user can turn off.
 */
enum class MemoSettingsType {
    EXPIRATION,
    PREFERRED_RETAILERS
}

/**
 * The row with how many pushes are in the push list.
 */
data class PushTypeCountNotificationsSettings(val notifications: Int) : PushSettingsType {
    override fun settingType() = PushSettingsViewType.COUNT_NOTIFICATIONS
}
