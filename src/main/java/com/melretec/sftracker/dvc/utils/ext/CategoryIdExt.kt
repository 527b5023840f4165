package com.melretec.sftracker.dvc.utils.ext

/**
 * The id of the current country's highlight category, which the app sets whenever it loads the
 * categories; null until then.
 */
object HighlightCategory {
    @Volatile
    var id: Int? = null
}

/**
 * Whether this category id is the highlight category's; always false before the categories are
 * loaded.
 */
fun Int.isHighLightCategory(): Boolean = this == HighlightCategory.id
