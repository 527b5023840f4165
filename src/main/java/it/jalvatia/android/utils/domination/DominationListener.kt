package it.jalvatia.android.utils.domination

import android.view.MotionEvent
import android.view.View

/**
 * The user's interactions with a domination carousel page: any touch on its image, and a click on
 * its button.
 */
interface DominationListener {
    fun onTouch(view: View, event: MotionEvent)
    fun onClickButton()
}
