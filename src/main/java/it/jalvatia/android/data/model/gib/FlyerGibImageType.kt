package it.jalvatia.android.data.model.gib

/**
 * Which picture of a gib to load: the crop of the flyer page (CROP), its cover picture
 * (STILL_LIFE), or whichever of the two exists, cover first (DEFAULT).
 */
enum class FlyerGibImageType {
    DEFAULT, CROP, STILL_LIFE
}
