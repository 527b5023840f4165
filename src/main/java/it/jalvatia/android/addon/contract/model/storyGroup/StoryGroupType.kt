/*
 * Pairs each story group kind with the lowercase string it carries.
 */
package it.jalvatia.android.addon.contract.model.storyGroup

enum class StoryGroupType(val type: String) {
    PREMIUM("premium"), AUTOMATIC("automatic")
}
