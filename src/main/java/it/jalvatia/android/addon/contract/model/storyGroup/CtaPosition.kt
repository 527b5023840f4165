/*
 * Pairs each on-screen position with the lowercase string it carries.
 */
package it.jalvatia.android.addon.contract.model.storyGroup

enum class CtaPosition(val position: String) {
    BOTTOM("bottom"),
    MIDDLE("middle")
}
