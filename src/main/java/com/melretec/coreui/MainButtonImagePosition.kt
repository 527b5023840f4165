package com.melretec.coreui

/**
 * Where MainButton draws its icon: at the start edge, or centred together with the text.
 */
enum class MainButtonImagePosition {
    START,
    CENTERED
}
