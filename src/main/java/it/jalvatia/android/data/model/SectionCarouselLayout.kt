/*
 * The two layouts a section carousel can take: single or double line.
 */
package it.jalvatia.android.data.model

enum class SectionCarouselLayout {
    SINGLE_LINE, DOUBLE_LINE
}
