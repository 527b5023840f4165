/*
 * Maps backend addon DTOs to Addon models; the type and order strings go through the enum lookups
 * before addons of unknown type are filtered out.
 */
package it.jalvatia.android.data.mapper

import com.melretec.networking.service.addon.response.AddonDTO
import it.jalvatia.android.data.model.Addon
import it.jalvatia.android.data.model.AddonOrder
import it.jalvatia.android.data.model.AddonType

object AddonMapper {

    /**
     * Addons of an unknown type are dropped.
     */
    fun toAddonList(addons: List<AddonDTO>): List<Addon> =
        addons.map { it.toAddon() }.filter { it.type != AddonType.UNKNOWN }

    /**
     * An unrecognised order string falls back to POSITION; settings stays the raw JSON object.
     */
    private fun AddonDTO.toAddon(): Addon = Addon(
        id = id,
        resourceId = resourceId,
        type = AddonType.fromApiName(type),
        position = position,
        order = AddonOrder.fromApiName(order),
        title = title,
        settings = settings
    )
}
