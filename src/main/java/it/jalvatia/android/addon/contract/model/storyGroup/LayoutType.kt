/*
 * Pairs each layout kind with the string value it carries.
 */
package it.jalvatia.android.addon.contract.model.storyGroup

enum class LayoutType(val type: String) {
    FULL_SCREEN("full-screen"),
    DEFAULT("default")
}
