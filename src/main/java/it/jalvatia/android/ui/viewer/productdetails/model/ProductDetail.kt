package it.jalvatia.android.ui.viewer.productdetails.model

/**
 * One section of the product details list. sectionPosition orders the sections and tells them
 * apart (the buttons section is at position 5); rows of the same section share it.
 */
interface ProductDetail {
    val sectionPosition: Int
}
