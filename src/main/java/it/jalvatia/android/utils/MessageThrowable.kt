package it.jalvatia.android.utils

/**
 * Carries a logged message to Crashlytics when no throwable was logged with it.
 */
class MessageThrowable(message: String) : Throwable(message)
