/*
 * Pairs each box kind with the string value it carries.
 */
package it.jalvatia.android.addon.contract.model

enum class CtaBoxType(val value: String) {
    SHOPPING_LIST("saving_list"),
    PREFERRED_RETAILER("retailer")
}
