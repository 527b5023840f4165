/*
 * Converts flyer-insert DTOs into validated FlyerInsert models for a flyer with a known page
 * count. toFlyerInsertList runs each DTO through toFlyerInsert, which throws on any missing or
 * invalid field; the exception is swallowed and that insert is dropped. After that, only the first
 * insert per page is kept. Assets are split into logos and covers by matching each asset's name
 * against the asset type's apiName. A button is accepted only when it has a label and either a
 * link or a deeplink.
 */
package it.jalvatia.android.data.mapper

import com.melretec.networking.service.flyerinsert.response.FlyerInsertAssetDTO
import com.melretec.networking.service.flyerinsert.response.FlyerInsertAssetsDTO
import com.melretec.networking.service.flyerinsert.response.FlyerInsertButtonDTO
import com.melretec.networking.service.flyerinsert.response.FlyerInsertDTO

import it.jalvatia.android.data.model.flyerinsert.FlyerInsert
import it.jalvatia.android.data.model.flyerinsert.FlyerInsertAsset
import it.jalvatia.android.data.model.flyerinsert.FlyerInsertAssetType
import it.jalvatia.android.data.model.flyerinsert.FlyerInsertButton
import it.jalvatia.android.data.model.flyerinsert.FlyerInsertType

import java.util.NoSuchElementException

private fun FlyerInsertDTO.toFlyerInsert(
    flyerSize: Int
): FlyerInsert {
    val id = id
    val titleImage = title
    val description = description
    val logos = assets?.toFlyerInsertAssets(FlyerInsertAssetType.LOGO)
    val covers = assets?.toFlyerInsertAssets(FlyerInsertAssetType.COVER)
    val page = page
    // Each check throws IllegalStateException on failure, which toFlyerInsertList turns into a
    // dropped insert.
    check(!id.isNullOrEmpty())
    check(!titleImage.isNullOrEmpty())
    check(!description.isNullOrEmpty())
    // Throws when the DTO has no button or when toFlyerInsertButton rejects it for a missing label
    // or missing target.
    val button = button?.toFlyerInsertButton() ?: throw IllegalStateException()
    check(!logos.isNullOrEmpty())
    check(!covers.isNullOrEmpty())
    // Pages are 1-based and must fall inside the flyer. For example, with flyerSize 12, pages 1 to
    // 12 pass while 0 and 13 throw.
    check(page in 1..flyerSize)
    // The type string is matched case-insensitively; an unrecognised string throws.
    val type = type?.toFlyerInsertType() ?: throw IllegalStateException()

    return FlyerInsert(
        id = id,
        titleImage = titleImage,
        description = description,
        button = button,
        logos = logos,
        coverImages = covers,
        page = page,
        type = type
    )
}

/**
 * The asset's name becomes the model id. The function returns null if either the name or the url
 * is null or empty.
 */
private fun FlyerInsertAssetDTO.toFlyerInsertAsset(): FlyerInsertAsset? {
    val id = name
    val url = url
    if (id.isNullOrEmpty() || url.isNullOrEmpty())
        return null
    return FlyerInsertAsset(
        id = id,
        url = url
    )
}

/**
 * The same assets list is scanned once for logos and once for covers, and only entries whose name
 * equals the requested type's apiName are kept. The result is never null but may be empty, which
 * the later checks in toFlyerInsert reject.
 */
private fun List<FlyerInsertAssetsDTO?>.toFlyerInsertAssets(assetType: FlyerInsertAssetType): List<FlyerInsertAsset>? {
    val result = mutableListOf<FlyerInsertAsset>()
    for(item in this) {
        // Only IllegalStateException and NoSuchElementException are skipped per item. Any other
        // exception escapes to toFlyerInsertList's runCatching and drops the whole insert.
        try {
            val asset = when {
                (item?.asset?.name == assetType.apiName) && !item?.asset?.url.isNullOrEmpty() ->
                    item?.asset?.toFlyerInsertAsset()
                else -> null
            }
            asset?.let { result.add(it) }
        } catch(e: IllegalStateException) {
            // ignore
        } catch(e: NoSuchElementException) {
            // ignore
        }
    }
    return result
}

/**
 * Returns null when the label is empty or when hasActionTarget is false.
 */
private fun FlyerInsertButtonDTO.toFlyerInsertButton(): FlyerInsertButton? {
    val label = text
    if (label.isNullOrEmpty() || !hasActionTarget())
        return null
    return FlyerInsertButton(
        backgroundColor = backgroundColor,
        fontColor = textColor,
        label = label,
        deeplink = deeplink,
        href = link,
        target = target
    )
}

/**
 * Returns the first enum constant whose apiName matches ignoring case, or null when none does.
 */
private fun String.toFlyerInsertType(): FlyerInsertType? = FlyerInsertType.values()
    .firstOrNull { it.apiName.equals(this, ignoreCase = true) }

/**
 * distinctBy keeps the earliest insert for each page. For example, two valid inserts on page 3
 * leave only the one that came first.
 */
fun List<FlyerInsertDTO>.toFlyerInsertList(flyerSize: Int): List<FlyerInsert> =
    mapNotNull { runCatching { it.toFlyerInsert(flyerSize) }.getOrNull() }
        // Remove duplicates if any
        .distinctBy { it.page }

/**
 * The same as [toFlyerInsertList], in the name the viewer calls it by.
 */
fun List<FlyerInsertDTO>.toFlyerInserts(flyerSize: Int): List<FlyerInsert> = toFlyerInsertList(flyerSize)

/**
 * True when at least one of link or deeplink is non-empty.
 */
private fun FlyerInsertButtonDTO.hasActionTarget(): Boolean =
    !(link.isNullOrEmpty() && deeplink.isNullOrEmpty())
