package it.jalvatia.android.ui.viewer.admob

/** Which bottom banner the viewer shows: Ad Manager (DFP) or retail media. */
enum class AdType {
    DFP,
    RETAIL_MEDIA,
}
