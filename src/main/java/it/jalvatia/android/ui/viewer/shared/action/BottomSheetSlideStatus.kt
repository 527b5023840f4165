package it.jalvatia.android.ui.viewer.shared.action

/**
 * How the product details bottom sheet is moving. slideOffset is the alpha, from 0 to 1, of the
 * container that is coming in: the collapsed preview while Collapsing, the details list while
 * Expanding. FadeOut is the sheet going below its collapsed height, towards hidden.
 */
sealed class BottomSheetSlideStatus {
    data class Collapsing(val slideOffset: Float) : BottomSheetSlideStatus()
    data class Expanding(val slideOffset: Float) : BottomSheetSlideStatus()
    object FadeOut : BottomSheetSlideStatus()
}
