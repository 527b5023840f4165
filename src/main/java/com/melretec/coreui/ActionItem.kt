package com.melretec.coreui

/**
 * Sealed, so when-expressions over ButtonItem and IconItem need no else branch.
 */
sealed interface ActionItem {
    val labelResource: Int
    val onItemClick: () -> Unit

    data class ButtonItem(
        override val labelResource: Int,
        override val onItemClick: () -> Unit,
        val shimmerEnabled: Boolean,
    ) : ActionItem

    data class IconItem(
        override val labelResource: Int,
        override val onItemClick: () -> Unit,
        val icon: Int,
    ) : ActionItem
}
