/*
 * Keeps unsent opt-outs as one JSON list in private preferences. Each change reads the whole list,
 * edits it and writes it back with commit, all under the instance's lock. Because that lock is
 * reentrant, add and remove can call getAll and save while holding it.
 */
package com.melmerio.engage

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmerio.sdk.networking.installation.data.UpdateInstallationRequestDTO

/** The opt-outs (installation updates that withdraw a permission) not yet sent, kept in the SDK's preferences. */
internal class PendingOptOutRepository(private val context: Context) {

    private val gson = Gson()
    private val type = object : TypeToken<List<UpdateInstallationRequestDTO>>() {}.type

    fun getAll(): List<UpdateInstallationRequestDTO> = synchronized(this) {
        gson.fromJson<List<UpdateInstallationRequestDTO>>(prefs().getString(KEY, "[]"), type)
    }

    fun add(optOut: UpdateInstallationRequestDTO) = synchronized(this) { save(getAll() + optOut) }

    /**
     * List minus removes only the first entry equal to optOut, so an opt-out added twice needs two
     * removals.
     */
    fun remove(optOut: UpdateInstallationRequestDTO) = synchronized(this) { save(getAll() - optOut) }

    private fun save(optOuts: List<UpdateInstallationRequestDTO>) = synchronized(this) {
        prefs().edit().putString(KEY, gson.toJson(optOuts)).commit()
    }

    private fun prefs() = context.getSharedPreferences("com.melmerio.sdk.optout", Context.MODE_PRIVATE)

    private companion object {
        const val KEY = "pending"
    }
}
