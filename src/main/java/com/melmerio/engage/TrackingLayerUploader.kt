package com.melmerio.engage

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Sends the tracking layer's waiting events to the SDK's backend; the sent ones leave the layer. */
internal class TrackingLayerUploader(private val context: Context, private val api: EngageApi, private val logger: Logger) {

    /** One upload at a time: the periodic and the one-time worker may run together. */
    fun upload(): Unit = synchronized(this) {
        val events = TrackingLayer.events(context).takeIf { it.isNotEmpty() } ?: return
        val code = try {
            api.send("POST", "events", JSONObject().put("events", JSONArray(events)).toString())
        } catch (e: java.io.IOException) {
            logger.error("tracking layer upload failed: ${e.message}")
            return
        }
        if (code !in 200..299) {
            logger.error("tracking layer upload refused: code = [$code]")
            return
        }
        val sent = events.map { it.getString("id") }.toSet()
        TrackingLayer.retain(context) { it.getString("id") !in sent }
    }
}
