/*
 * Turns menu entry DTOs into entries ordered by page. Any entry with no page, or with a null or
 * empty label, is discarded.
 */
package it.jalvatia.android.data.mapper.flyer

import com.melretec.networking.service.flyer.response.FlyerMenuEntryDTO
import it.jalvatia.android.viewer.contract.model.flyer.FlyerMenuEntry

/**
 * Throwing on missing data lets runCatching in toFlyerMenu skip that entry.
 */
private fun FlyerMenuEntryDTO.toFlyerMenuEntry(): FlyerMenuEntry = FlyerMenuEntry(
    page = this.page ?: throw IllegalStateException(),
    name = this.label.takeIf { !it.isNullOrEmpty() } ?: throw IllegalStateException()
)

fun List<FlyerMenuEntryDTO>.toFlyerMenu(): List<FlyerMenuEntry> = this
    .mapNotNull { runCatching { it.toFlyerMenuEntry() }.getOrNull() }
    .sortedBy { it.page }
