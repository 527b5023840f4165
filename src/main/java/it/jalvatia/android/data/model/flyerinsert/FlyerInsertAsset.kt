package it.jalvatia.android.data.model.flyerinsert

/**
 * An image of an insert. id is the asset name the backend gives (see [FlyerInsertAssetType]).
 */
data class FlyerInsertAsset(
    val id: String,
    val url: String
)
