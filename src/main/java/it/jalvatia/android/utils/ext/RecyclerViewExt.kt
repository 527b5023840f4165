package it.jalvatia.android.utils.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter position of [child], or null when it has none (RecyclerView.NO_POSITION), e.g. while
 * it is being removed.
 */
fun RecyclerView.getChildPositionOrNull(child: View): Int? =
    getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
