package it.jalvatia.android.ui.drawer.domain

/**
 * Gives the identifier of the user that the app-info menu shows; null when there is none.
 */
interface GetUserIdentifierUseCase {
    suspend operator fun invoke(): String?
}
