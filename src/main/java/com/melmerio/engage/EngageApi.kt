package com.melmerio.engage

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The SDK's backend: JSON requests under its log endpoint, signed with the app's Engage api key. Its
 * address is the "backend.url" setting (the backend stand-in in runs); with none set, every request fails.
 */
internal class EngageApi(private val context: Context) {

    private val client = OkHttpClient()

    /** Returns the HTTP status. */
    @Throws(IOException::class)
    fun send(method: String, path: String, json: String): Int =
        client.newCall(request(path).method(method, json.toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.code }

    /** The body of a GET of [path]; an answer other than 2xx is an [IOException]. */
    @Throws(IOException::class)
    fun get(path: String): String = client.newCall(request(path).build()).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
        it.body!!.string()
    }

    private fun request(path: String): Request.Builder {
        val base = System.getProperty(BACKEND_URL_PROPERTY) ?: throw IOException("no Engage backend set ($BACKEND_URL_PROPERTY)")
        val apiKey = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_API_KEY, null).orEmpty()
        return Request.Builder().url(base.trimEnd('/') + "/logs/engage/" + path).header("Authorization", "ApiKey $apiKey")
    }

    private companion object {
        const val BACKEND_URL_PROPERTY = "backend.url"
        const val PREFS_NAME = "com.melmerio.sdk.prefs"
        const val KEY_API_KEY = "com.melmerio.sdk.prefs.apiKey"
    }
}
