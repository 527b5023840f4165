package it.jalvatia.android.ui.drawer.push.settings

/**
 * The stored push settings: the shopping-alert category mask and the two shopping-list alerts.
 */
interface PushSettingsPreferenceDao {
    fun getBitmask(): Int
    fun getPreferredRetailersEnabled(): Boolean
    fun getMemoExpirationEnabled(): Boolean
    fun saveBitmask(bitmaskSum: Int)
    fun savePreferredRetailersEnabled(isChecked: Boolean)
    fun saveMemoExpirationEnabled(isChecked: Boolean)
}
