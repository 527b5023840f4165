package com.melretec.sftracker.dvc.emptystate

/**
 * Description of the value used for the field:
 * "ev_attr.type"
 */
enum class EmptyStateEventTypeParameter(val value: String) {
    /**
     * Trackers receive the value string, not the entry name, so renaming an entry leaves sent data
     * unchanged.
     */
    NO_CONTENT("no_content"),
    NO_CONNECTION("no_connection"),
    API_ERROR("api_error")
}
