package it.jalvatia.android.utils.remoteconfig

import com.melretec.common.remoteconfig.RemoteConfigManager

/**
 * Plain remote config values by key: a string ("" when unset) or a flag (false when unset or
 * not "true").
 */
class RemoteConfigAdapter(private val remoteConfigManager: RemoteConfigManager) {

    fun getString(key: String): String = remoteConfigManager.getString(key)

    fun getBoolean(key: String): Boolean = remoteConfigManager.getString(key).trim().equals("true", ignoreCase = true)
}
