package it.jalvatia.android.di

import it.jalvatia.android.DCApplication
import it.jalvatia.android.analytics.install.SessionHelper
import it.jalvatia.android.utils.isOnline
import it.jalvatia.android.utils.onApplicationUpdate

/**
 * Checks the connection on each call.
 */
internal val HasConnectionSupplier: () -> Boolean = { isOnline() }

/**
 * Run by CountryManager when the country changes: the application events are sent again.
 */
internal val UpdateApplicationSupplier: () -> Unit = { onApplicationUpdate(DCApplication.getAppContext()) }

/**
 * The utm_source of the current session, read on each call.
 */
internal val UtmSourceSupplier: () -> String = { SessionHelper.utmSource }
