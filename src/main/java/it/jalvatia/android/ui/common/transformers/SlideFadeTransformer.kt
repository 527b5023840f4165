package it.jalvatia.android.ui.common.transformers

import androidx.viewpager2.widget.ViewPager2

/**
 * A page transformer chosen by [Mode]; it does the work of [ViewPager2Transformer] with the
 * matching type.
 */
class SlideFadeTransformer(mode: Mode) :
    ViewPager2.PageTransformer by ViewPager2Transformer(mode.transformType) {

    enum class Mode(val transformType: ViewPager2Transformer.TransformType) {
        SLIDE_FADE(ViewPager2Transformer.TransformType.SLIDE_FADE),
        FADE(ViewPager2Transformer.TransformType.FADE)
    }
}
