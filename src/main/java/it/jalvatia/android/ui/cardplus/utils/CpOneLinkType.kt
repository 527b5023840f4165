package it.jalvatia.android.ui.cardplus.utils

/**
 * Where a card-plus OneLink was started from; [source] is the campaign value put into the link.
 */
enum class CpOneLinkType(val source: String) {
    NAVIGATION("navigation"),
    MEMO("memo"),
    STORE("store"),
    RETAILER("retailer"),
}
