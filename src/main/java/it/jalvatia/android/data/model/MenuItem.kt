package it.jalvatia.android.data.model

import android.content.Intent
import androidx.annotation.DrawableRes

/**
 * A row of a menu list screen (BaseListViewMenuActivity).
 */
open class MenuItem(val text: String?)

/**
 * A section title of a menu list.
 */
class HeaderMenuItem(text: String?) : MenuItem(text)

/**
 * A tappable row with an icon; an item whose [action] is [Action.LAUNCH_INTENT] starts
 * [intentAction] when tapped, any other item only reaches the screen's click listener.
 */
class ActionMenuItem @JvmOverloads constructor(
    text: String?,
    @DrawableRes val iconRes: Int = 0,
    val intentAction: Intent = Intent(),
    val action: Int = Action.NONE.value,
    val id: Int = 0
) : MenuItem(text) {

    enum class Action(val value: Int) {
        NONE(0),
        LAUNCH_INTENT(1)
    }
}
