/*
 * Four gib kinds, one of them UNKNOWN, carrying no extra data.
 */
package it.jalvatia.android.data.model.gib

enum class FlyerGibType {
    CROP, S2S, CROP_CHILD, UNKNOWN
}
