package it.jalvatia.android.ui.preferred.savedsearches.domain

/**
 * The currency symbol prices are shown with in the current country.
 */
interface GetCountryCurrencyUseCase {
    fun get(): String
}
