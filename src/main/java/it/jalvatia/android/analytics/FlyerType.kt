/*
 * Pairs each flyer kind with the short string code it carries.
 */
package it.jalvatia.android.analytics

enum class FlyerType(val type: String) {
    FLYER_XL_STANDARD_ACRONYM("xls"),
    FLYER_XL_CUSTOM_ACRONYM("xlc"),
    DEFAULT_ACRONYM("d"),
    FLYER_EASYBUY("easy-buy")
}
