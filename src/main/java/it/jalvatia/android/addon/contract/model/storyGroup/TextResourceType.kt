/*
 * Pairs each text resource kind with the lowercase string it carries.
 */
package it.jalvatia.android.addon.contract.model.storyGroup

enum class TextResourceType(val type: String) {
    DISTANCE("distance"), TEXT("text")
}
