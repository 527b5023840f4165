package it.jalvatia.android.ui.viewer.productslist.viewmodel

/**
 * An entry of a products list. [sectionPosition] tells the kinds of entry apart; [adapterPosition]
 * is its stable id, the section in bits 16 and up (one entry per section unless overridden).
 */
interface LandingProducts {
    val sectionPosition: Int

    val adapterPosition: Int
        get() = sectionPosition shl 16
}
