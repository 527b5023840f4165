package it.jalvatia.android.data.remote

/**
 * The shopping-alert push preferences of the user, as a bitmask sum of categories.
 */
interface UserPreferenceProvider {
    fun getUserPreferencesShoppingAlertBitmask(): Int

    fun setUserPreferencesShoppingAlertBitmask(bitmask: Int)
}
