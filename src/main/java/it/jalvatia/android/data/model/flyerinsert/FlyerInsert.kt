package it.jalvatia.android.data.model.flyerinsert

/**
 * A page inserted into a flyer after page [page] (1-based). The mapper only builds one when every
 * field is present, so nothing here is nullable.
 */
data class FlyerInsert(
    val id: String,
    val titleImage: String,
    val description: String,
    val button: FlyerInsertButton,
    val logos: List<FlyerInsertAsset>,
    val coverImages: List<FlyerInsertAsset>,
    val page: Int,
    val type: FlyerInsertType
)
