package com.melretec.coreui

/**
 * FILLED buttons are filled with the main colour; OUTLINED ones are drawn with a border in it.
 */
enum class MainButtonType {
    FILLED,
    OUTLINED
}
