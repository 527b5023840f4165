/*
 * Six placements: top or bottom, aligned start, center or end.
 */
package com.melretec.coreui

enum class PopupPosition {
    TopStart,
    TopCenter,
    TopEnd,
    BottomStart,
    BottomCenter,
    BottomEnd
}
