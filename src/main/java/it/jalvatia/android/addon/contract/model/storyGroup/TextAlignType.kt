/*
 * Pairs each text alignment with the lowercase string it carries.
 */
package it.jalvatia.android.addon.contract.model.storyGroup

enum class TextAlignType(val type: String) {
    CENTER("center"),
    LEFT("left")
}
