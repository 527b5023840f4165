/*
 * Pairs each asset kind with its lowercase file-format string value.
 */
package it.jalvatia.android.addon.contract.model.storyGroup

enum class AssetType(val type: String) {
    JPEG("jpeg"),
    MP4("mp4")
}
