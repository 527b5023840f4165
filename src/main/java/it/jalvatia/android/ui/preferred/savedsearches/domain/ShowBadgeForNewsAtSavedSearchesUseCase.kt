package it.jalvatia.android.ui.preferred.savedsearches.domain

import kotlinx.coroutines.flow.Flow

/**
 * Whether the saved searches have news the user has not seen, so their tab shows a badge.
 */
interface ShowBadgeForNewsAtSavedSearchesUseCase {
    operator fun invoke(): Flow<Boolean>
}
