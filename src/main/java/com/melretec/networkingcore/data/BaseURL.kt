package com.melretec.networkingcore.data

import android.content.Context
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.backendUrlOverride
import com.melretec.resources.PropertiesManager

/**
 * The API base URL: the backend set through the "backend.url" system property when there is one,
 * else the "api.base.url" value of the app's property files.
 */
class BaseURL(private val context: Context) : ApiBaseUrlProvider {

    override fun getBaseUrl(): String =
        backendUrlOverride()
            ?: PropertiesManager.getInstance(context).getStringPropertyByKey("api.base.url")
}
