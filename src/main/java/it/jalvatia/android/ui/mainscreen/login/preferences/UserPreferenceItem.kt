package it.jalvatia.android.ui.mainscreen.login.preferences

import it.jalvatia.android.category.contract.model.Category

/**
 * A row of the category preferences list. type is one of the [PrefItemType] values; a
 * [PrefItemType.CATEGORY] row carries its category, a header has none.
 */
data class UserPreferenceItem(
    val type: Int,
    val category: Category? = null
)
