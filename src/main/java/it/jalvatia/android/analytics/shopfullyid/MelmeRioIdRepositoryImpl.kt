package it.jalvatia.android.analytics.shopfullyid

/**
 * The user's MUID for the current country is their MelmeRio id.
 */
class MelmeRioIdRepositoryImpl : MelmeRioIdRepository {
    override fun getMelmeRioID(muid: String): String = muid
}
