/*
 * Lets the user swipe push rows left or right and reports which Push was swiped. Dragging to
 * reorder is turned off. During a swipe, onChildDraw paints a background drawable behind the row
 * before the default drawing slides the row over it. onSwiped maps the row back to its entity
 * through the attached PushAdapter.
 */
package it.jalvatia.android.ui.drawer.push.view

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.dataaccess.entity.push.Push

/**
 * Callback for start/end swipe of a push item.
 */
class PushItemTouchCallback(
  private val recyclerView: RecyclerView,
  private val swipeCallback: (Push) -> Unit
) : ItemTouchHelper.SimpleCallback(
  0,
  ItemTouchHelper.START or ItemTouchHelper.END
) {

  /**
   * Loaded once at construction. If it is null, that swipe direction simply draws no background.
   */
  private val leftBackground: Drawable? = loadDrawable(recyclerView, R.drawable.push_background_remove_left)
  private val rightBackground: Drawable? = loadDrawable(recyclerView, R.drawable.push_background_remove_right)

  private fun drawBackground(drawable: Drawable, view: View, canvas: Canvas) {
    val left = view.left
    val top = view.top
    val right = view.right
    val bottom = view.bottom

    // View left, top, right and bottom are layout positions that ignore the swipe translation. The
    // drawable therefore fills the row's resting area, and the moving row uncovers it.
    drawable.setBounds(
      left,
      top,
      right,
      bottom
    )
    drawable.draw(canvas)
  }

  override fun onChildDraw(
    canvas: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      // A positive dX means the row moves toward the right, exposing its left side. A dX of 0
      // falls through to the right background.
      if (dX > 0) {
        leftBackground?.let { drawBackground(it, viewHolder.itemView, canvas) }
      } else {
        rightBackground?.let { drawBackground(it, viewHolder.itemView, canvas) }
      }
    }

    // Called after the background so that the row, translated by dX, is drawn on top of it.
    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
  }

  /**
   * Drag directions are 0 in the constructor, so this is never asked to move rows.
   */
  override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    val adapter = recyclerView.adapter
    val pushAdapter = adapter as? PushAdapter
    // This can be NO_POSITION (-1) if the row was unbound. In that case getOrNull yields null and
    // no callback fires.
    val position = viewHolder.bindingAdapterPosition

    // Only the Push is reported. The row stays in the list until resources is replaced.
    pushAdapter?.resources?.getOrNull(position)?.let {
      swipeCallback.invoke(it)
    }
  }

  private fun loadDrawable(view: View, @DrawableRes id: Int): Drawable? {
    return view.context.getDrawable(id)
  }
}
