/*
 * Pairs each store display kind with the string value it carries.
 */
package it.jalvatia.android.addon.contract.model

enum class StoreType(val value: String) {
    STORE_STORY("stories"),
    STORE_CARD("card")
}
