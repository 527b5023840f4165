package it.jalvatia.android.data.model.flyerinsert

/**
 * The kinds of insert; apiName is the "type" the backend sends, matched ignoring case. The code
 * reads no particular kind, so this lists the one kind the backend sends: a page of its own.
 */
enum class FlyerInsertType(val apiName: String) {
    PAGE("page")
}
