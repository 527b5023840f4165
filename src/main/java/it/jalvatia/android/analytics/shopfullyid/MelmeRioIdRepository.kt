package it.jalvatia.android.analytics.shopfullyid

/**
 * Gives the id the Engage SDK knows a user by, from the user's MUID.
 */
interface MelmeRioIdRepository {
    fun getMelmeRioID(muid: String): String
}
