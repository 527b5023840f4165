package it.jalvatia.android.data.exceptions

/**
 * A request could not reach the backend; the message is shown to the user.
 */
class ConnectionException(message: String) : Exception(message)
