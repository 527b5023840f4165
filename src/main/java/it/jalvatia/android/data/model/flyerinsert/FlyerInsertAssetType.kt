package it.jalvatia.android.data.model.flyerinsert

/**
 * The kinds of insert asset; apiName is the asset "name" the backend sends.
 */
enum class FlyerInsertAssetType(val apiName: String) {
    LOGO("logo"),
    COVER("cover")
}
