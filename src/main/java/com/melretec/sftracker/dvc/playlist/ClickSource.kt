package com.melretec.sftracker.dvc.playlist

/**
 * Which part of a shopping playlist was tapped.
 */
enum class ClickSource(val value: String) {
    SHOW_ALL("show_all"),
    BANNER("banner"),
    PRODUCT("product")
}
