package it.jalvatia.dataaccess.entity.push

/**
 * Who sent a stored push.
 */
enum class PushType {
    ADMIN,
    LOCALYTICS,
    MEMO,
    PLOT
}
