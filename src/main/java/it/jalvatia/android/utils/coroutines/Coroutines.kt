package it.jalvatia.android.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Logs an uncaught coroutine failure instead of crashing the app.
 */
fun getDefaultExceptionHandler(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

@get:JvmName("defaultExceptionHandlerValue")
val defaultExceptionHandler: CoroutineExceptionHandler = getDefaultExceptionHandler()

/** The main thread, where views and menus are touched. */
val uiDispatcher: CoroutineDispatcher = Dispatchers.Main
