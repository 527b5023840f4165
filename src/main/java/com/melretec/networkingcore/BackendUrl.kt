package com.melretec.networkingcore

/**
 * Name of the system property that, when set, points every service at one backend (e.g.
 * "http://127.0.0.1:8765/"), in place of the configured hosts.
 */
const val BACKEND_URL_PROPERTY = "backend.url"

/**
 * The backend set through the [BACKEND_URL_PROPERTY] system property, always ending with "/", or
 * null when it is not set.
 */
fun backendUrlOverride(): String? =
    System.getProperty(BACKEND_URL_PROPERTY)
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.let { if (it.endsWith("/")) it else "$it/" }

/**
 * [url] with its scheme and host replaced by the backend set through [BACKEND_URL_PROPERTY], keeping
 * its path and query; [url] itself when no backend is set. For example, with the property set to
 * "http://127.0.0.1:8765/", "https://log.example/flyer_view" gives
 * "http://127.0.0.1:8765/flyer_view".
 */
fun withBackendUrlOverride(url: String): String {
    val backendUrl = backendUrlOverride() ?: return url
    val schemeEnd = url.indexOf("://")
    val pathStart = if (schemeEnd < 0) 0 else url.indexOf('/', schemeEnd + 3).let { if (it < 0) url.length else it }
    return backendUrl + url.substring(pathStart).removePrefix("/")
}
