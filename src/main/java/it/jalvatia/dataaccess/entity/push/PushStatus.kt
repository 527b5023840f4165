package it.jalvatia.dataaccess.entity.push

/**
 * NEW until the push list is shown, SEEN once shown, OPENED once tapped.
 */
enum class PushStatus {
    NEW,
    SEEN,
    OPENED
}
