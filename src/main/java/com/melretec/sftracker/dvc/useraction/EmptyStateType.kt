/*
 * Lists three empty-state kinds, each paired with a fixed string value.
 */
package com.melretec.sftracker.dvc.useraction

enum class EmptyStateType(val value: String) {
    EMPTY_STATE_NO_CONTENT("no_content"),
    EMPTY_STATE_DISCONNECTED("no_connection"),
    EMPTY_STATE_API_ERROR("error")
}
