/*
 * Decides whether a story text resource may be displayed; a null resource or an empty value never
 * shows.
 */
@file:JvmName("StoryTextResourceKt")

package it.jalvatia.android.addon.contract.model.storyGroup

import it.jalvatia.android.utils.HandleDistance

fun StoryTextResource?.canShowText(handlerDistance: HandleDistance): Boolean {
    if (this == null) return false
    return when (type) {
        // Distance text also needs the handler to allow showing distances.
        TextResourceType.DISTANCE -> handlerDistance.canShowDistance() && value.isNotEmpty()
        TextResourceType.TEXT -> value.isNotEmpty()
    }
}
