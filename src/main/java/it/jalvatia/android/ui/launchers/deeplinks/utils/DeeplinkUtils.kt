package it.jalvatia.android.ui.launchers.deeplinks.utils

import android.content.Context
import android.net.Uri
import it.jalvatia.android.R
import it.jalvatia.android.data.remote.UriHelper

/**
 * Whether [url] can be opened as one of the app's own links: its scheme is one the deep link
 * dispatcher accepts (R.array.deeplink_base_schemes) and it has a host.
 */
fun hasValidBaseUriSchema(url: String, context: Context): Boolean {
    val uri = Uri.parse(url)
    val schemes = context.resources.getStringArray(R.array.deeplink_base_schemes)
    return uri.scheme in schemes && UriHelper.isValidHost(uri)
}
