/*
 * Stores pending events as one JSON array under a single preferences key. Reads and writes go
 * through the object's lock, so an upload reading events never interleaves with an append or a
 * filter. Each new event also enqueues a one-time upload worker next to the periodic one.
 */
package com.melmerio.engage

import android.content.Context
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.melmerio.sdk.trackinglayer.worker.TLUploadWorker
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * The SDK's tracking layer: events wait in the SDK's preferences until [TrackingLayerUploader] sends
 * them; each new event schedules an upload.
 */
internal object TrackingLayer {

    private const val PREFS_NAME = "com.melmerio.sdk.trackinglayer"
    private const val KEY_EVENTS = "events"
    private const val UPLOAD_NOW = "com.melmerio.sdk.trackinglayer.upload.now"

    fun track(context: Context, name: String, params: Map<String, String>) {
        val event = JSONObject().put("id", UUID.randomUUID().toString()).put("name", name)
            .put("params", JSONObject(params)).put("timestamp", CurrentTimeProvider())
        edit(context) { it.put(event) }
        // APPEND_OR_REPLACE chains this upload after one already queued under the same name, or
        // starts a new chain when the queued one failed or was cancelled, so a burst of events
        // queues uploads instead of dropping them.
        workManager(context).enqueueUniqueWork(
            UPLOAD_NOW, ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(TLUploadWorker::class.java)
        )
    }

    /** WorkManager, started with its defaults when the host's start-up (the manifest's initializer) has not. */
    fun workManager(context: Context): WorkManager = synchronized(this) {
        // WorkManager throws when initialized twice, hence the check inside the lock.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
        WorkManager.getInstance(context)
    }

    fun events(context: Context): List<JSONObject> = synchronized(this) {
        read(context).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
    }

    /** Keeps the events [keep] accepts. */
    fun retain(context: Context, keep: (JSONObject) -> Boolean) = edit(context) { array ->
        JSONArray((0 until array.length()).map { array.getJSONObject(it) }.filter(keep))
    }

    private fun edit(context: Context, change: (JSONArray) -> JSONArray) = synchronized(this) {
        // change receives the stored array, and whatever it returns is written; track mutates and
        // returns the same array, while retain returns a filtered copy.
        prefs(context).edit().putString(KEY_EVENTS, change(read(context)).toString()).commit()
    }

    /**
     * Before anything is stored, the layer reads as an empty array.
     */
    private fun read(context: Context) = JSONArray(prefs(context).getString(KEY_EVENTS, "[]"))

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
