package com.melretec.coreui

/**
 * Sealed, so when-expressions over Button and Icon need no else branch.
 */
sealed interface ActionItem {
    val labelResource: Int
    val onItemClick: () -> Unit

    data class Button(
        override val labelResource: Int,
        override val onItemClick: () -> Unit,
        val shimmerEnabled: Boolean,
    ) : ActionItem

    data class Icon(
        override val labelResource: Int,
        override val onItemClick: () -> Unit,
        val icon: Int,
    ) : ActionItem
}
